/*
 * Plain holder that Gson fills from an account-server answer; the fields are public, and the
 * getters only read them back.
 */
package com.zenritor.network.komectinnet.bean.response;

/**
 * The account server's answer envelope: recode 200 is success, any other code comes with msg.
 */
public class BaseResult {
    public int recode;
    public String msg;

    public int getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }
}
