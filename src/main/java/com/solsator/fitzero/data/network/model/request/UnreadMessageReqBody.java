/*
 * Builds a request body holding, for every NotifyMessageEnum value, when that kind of message was
 * last checked.
 */
package com.solsator.fitzero.data.network.model.request;

import com.solsator.fitzero.data.bean.vo.NotifyMessageEnum;
import com.solsator.fitzero.data.network.model.request.base.BaseReqBody;

public class UnreadMessageReqBody extends BaseReqBody {

    public static UnreadMessageReqBody create() {
        UnreadMessageReqBody body = new UnreadMessageReqBody();
        for (NotifyMessageEnum item : NotifyMessageEnum.values()) {
            body.putValue(item.getType(), item.getCheckedTime());
        }
        return body;
    }

    private void putValue(String key, long value) {
        // A type of "like" becomes the key "sincelike", and the long time is stored as its decimal
        // text.
        key = String.format("since%s", key);
        put(key, String.valueOf(value));
    }
}
