package com.zenritor.network.common;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePresenter {

    /**
     * Registering the same instance twice makes EventBus throw, so pair each call with
     * unregisterEventBus in cleanOnActivityDestroy.
     */
    public final void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public final void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 此方法内 unregisterEventBus(); clean Runnable ....
     */
    public abstract void cleanOnActivityDestroy();
}
