/*
 * Common response envelope extending FeedModel, with Gson-mapped status, message and data version
 * fields exposed through read-only getters.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.io.Serializable;

public class BaseResp extends FeedModel implements Serializable {

    @SerializedName("status")
    private String mStatus;

    @SerializedName("message")
    private String mMessage;

    /**
     * Bound to the JSON key hb_data_version; it stays 0 when a response has no such key.
     */
    @SerializedName("hb_data_version")
    private int mDataVersion;

    public String getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getDataVersion() {
        return mDataVersion;
    }
}
