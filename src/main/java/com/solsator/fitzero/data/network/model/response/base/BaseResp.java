/*
 * Gson model for the shared "status" and "message" keys of a response; both fields are read-only
 * and stay null when the key is absent.
 */
package com.solsator.fitzero.data.network.model.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResp implements Serializable {

    public String getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    @SerializedName("status")
    private String mStatus;
    @SerializedName("message")
    private String mMessage;
}
