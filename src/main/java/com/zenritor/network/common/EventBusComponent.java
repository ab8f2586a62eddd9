package com.zenritor.network.common;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses join the default EventBus; pair every register2 call with unregister2.
 */
public abstract class EventBusComponent {
    /**
     * 注册事件
     */
    public final void register2() {
        EventBus.getDefault().register(this);
    }

    /**
     * 注销事件
     */
    public final void unregister2() {
        EventBus.getDefault().unregister(this);
    }

    public abstract void onBusEvent();
}
