/*
 * A generic response envelope whose "data" JSON field is parsed as type T.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;

public class Resp<T> extends BaseResp {
    @SerializedName("data")
    private T mData;

    public T getData() {
        return mData;
    }
}
