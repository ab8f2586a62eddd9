/*
 * Carries a server list of any element type through EventBus. The list is untyped, so a subscriber
 * checks getApiClass to tell lists apart before casting, and finds null there when the sender set
 * none.
 */
package com.zenritor.network.komectinnet.event;

import java.util.List;

/**
 * A list answered by the server; apiClass names the element type where the sender sets it.
 */
public class ListResultEvent extends BaseEvent {

    private List<?> list;
    private Class<?> apiClass;

    public List<?> getList() {
        return list;
    }

    public ListResultEvent setList(List<?> list) {
        this.list = list;
        return this;
    }

    public Class<?> getApiClass() {
        return apiClass;
    }

    public ListResultEvent setApiClass(Class<?> apiClass) {
        this.apiClass = apiClass;
        return this;
    }
}
