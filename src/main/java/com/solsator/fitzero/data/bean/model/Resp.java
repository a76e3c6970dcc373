/*
 * Generic server reply that adds a payload of any type, read from the data key, to the fields of
 * BaseResp.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

public class Resp<T> extends BaseResp {

    @SerializedName("data")
    private T mData;

    public Resp() {
    }

    /** A reply that carries the data. */
    public Resp(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }
}
