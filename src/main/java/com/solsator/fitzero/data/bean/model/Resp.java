package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson needs the full parameterized type, such as a TypeToken, to build T.
 */
public class Resp<T> extends BaseResp {

    @SerializedName("data")
    private T mData;

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }
}
