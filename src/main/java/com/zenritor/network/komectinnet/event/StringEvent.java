/*
 * Carries one URL through EventBus; setUrl returns the event, so it can be set and posted in one
 * chain.
 */
package com.zenritor.network.komectinnet.event;

/**
 * A URL answered by the server (the floor plan's image).
 */
public class StringEvent extends BaseEvent {

    private String url;

    public String getUrl() {
        return url;
    }

    public StringEvent setUrl(String url) {
        this.url = url;
        return this;
    }
}
