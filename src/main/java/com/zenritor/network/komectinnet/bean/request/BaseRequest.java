/*
 * Base for requests signed with an API key. Each instance fixes its key, secret and timestamp when
 * it is built. getSign hashes secret + key + that timestamp with MD5, so the sign always matches
 * getTimestamp for the same object. Subclasses report transport failures through
 * noticeApiFailure2UI.
 */
package com.zenritor.network.komectinnet.bean.request;

import com.zenritor.network.komectinnet.event.GlobalMsgEvent;
import com.zenritor.network.komectinnet.utils.EmptyUtils;
import com.zenritor.network.komectinnet.utils.EncryptUtil;
import com.zenritor.network.komectinnet.utils.TimeUtil;

abstract class BaseRequest {

    private final String mApiKey;
    private final String mApiSecret;
    private final long timestamp;

    public BaseRequest() {
        mApiKey = "YOUR_API_KEY";
        mApiSecret = "YOUR_API_SECRET";
        // The timestamp is read once here. Posting the same object again later resends this old
        // value and its matching sign.
        timestamp = TimeUtil.getTimeStamp();
    }

    public String getApiKey() {
        return mApiKey;
    }

    public long getTimestamp() {
        return timestamp;
    }



    public String getSign() {
        return encrypt(getApiKey(), mApiSecret);
    }

    private String encrypt(String apiKey, String apiSecret) {
        return EncryptUtil.MD5(apiSecret + apiKey + timestamp);
    }

    static private void noticeApiFailure2UI(String msg) {
        // Null or empty messages are dropped, so a throwable with no message shows no Toast and
        // only prints its stack trace.
        if (!EmptyUtils.isEmpty(msg)) {
            new GlobalMsgEvent().setDisplayType(GlobalMsgEvent.DisplayType.Toast)
                    .setMsg(msg)
                    .send();
        }
    }

    static protected void noticeApiFailure2UI(Throwable t) {
        if (null == t) {
            return;
        }
        t.printStackTrace();
        noticeApiFailure2UI(t.getMessage());
    }

}
