package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reply to adding, changing, pausing, resuming or deleting a training plan.
 */
public class ManagePlanResult implements Serializable {

    @SerializedName("status")
    private String mStatus;

    public String getStatus() {
        return mStatus;
    }

    public boolean isOk() {
        return "ok".equals(mStatus);
    }
}
