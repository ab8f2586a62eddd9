package com.zenritor.network.common;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses join the default EventBus; pair every register call with unregister.
 */
public abstract class EventBusComponent {
    /**
     * 注册事件
     */
    public final void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * 注销事件
     */
    public final void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public abstract void onBusEvent();
}
