/*
 * Every event type gets the same three ways of being published on EventBus's default bus, and
 * subscribers receive it by its own class.
 */
package com.zenritor.network.komectinnet.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's EventBus events: an event posts itself on the default bus.
 */
public class BaseEvent {

    public void post() {
        // Reaches only subscribers registered at this moment; one that registers afterwards never
        // gets it.
        EventBus.getDefault().post(this);
    }

    /**
     * The same as post.
     */
    public void send() {
        post();
    }

    /**
     * Kept by the bus, so a subscriber that registers later still receives the newest one.
     */
    public void postSticky() {
        EventBus.getDefault().postSticky(this);
    }
}
