/*
 * A message event built by chained setters, each returning the event itself, and then posted. The
 * display type defaults to Toast, its only value, so the message alone is usually set.
 */
package com.zenritor.network.komectinnet.event;

/**
 * A message for the user, shown by the resumed screen (BaseActivity) as a toast.
 */
public class GlobalMsgEvent extends BaseEvent {

    public enum DisplayType {
        Toast
    }

    private DisplayType displayType = DisplayType.Toast;
    private String msg;

    public GlobalMsgEvent setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public GlobalMsgEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
