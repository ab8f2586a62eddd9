/*
 * Carries the settings for one activity launch as plain fields. The setter names differ from the
 * getter names (setTargetActivityCls feeds getTarget, setBundle feeds getExtras,
 * setFinishCurrentActivity feeds isNeedFinish, setIntentFlags feeds getFlags), so search by both
 * names when tracing a field.
 */
package com.zenritor.network.event;

import android.os.Bundle;

import com.zenritor.network.komectinnet.event.DispatchEvent;

/**
 * Event describing an activity launch. Each setter returns this, so a launcher can be built in one
 * chained expression. Unset ints stay 0 and extras stay null.
 */
public final class ActivityStartEvent extends DispatchEvent {

    /**
     * The class of the activity to start; it stays null until setTargetActivityCls is called.
     */
    private Class<?> target;
    private Bundle extras;
    /**
     * Stays 0 until setRequestCode is called.
     */
    private int requestCode;
    private int resultCode;
    /**
     * False unless setFinishCurrentActivity(true) is called.
     */
    private boolean needFinish;
    /**
     * Flags are stored as a single int, so a later setIntentFlags replaces earlier flags rather
     * than adding to them; combine them with | before the call.
     */
    private int flags;

    public Class<?> getTarget() {
        return target;
    }

    public ActivityStartEvent setTargetActivityCls(Class<?> target) {
        this.target = target;
        return this;
    }

    public Bundle getExtras() {
        return extras;
    }

    public ActivityStartEvent setBundle(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ActivityStartEvent setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ActivityStartEvent setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public boolean isNeedFinish() {
        return needFinish;
    }

    public ActivityStartEvent setFinishCurrentActivity(boolean needFinish) {
        this.needFinish = needFinish;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    public ActivityStartEvent setIntentFlags(int flags) {
        this.flags = flags;
        return this;
    }
}
