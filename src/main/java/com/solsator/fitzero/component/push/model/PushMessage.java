/*
 * Holds one push notification payload that Gson fills from the JSON keys named in the
 * SerializedName annotations. Plain getters and setters cover four text fields. The walk step
 * field has no setter and is stored as raw text, and only getMinWalkStep turns it into a number.
 * isStepNotEnoughPush is the guard that getMinWalkStep checks before parsing.
 */
package com.solsator.fitzero.component.push.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushMessage implements Serializable {

    @SerializedName("action") private String mAction;
    @SerializedName("alert") private String mAlert;
    @SerializedName("content") private String mContent;
    @SerializedName("custom") private String mCustom;
    @SerializedName("walk_step") private String mMinWalkStep;

    private static final String KEY_STEP = "step";

    public PushMessage() {

    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public String getAlert() {
        return mAlert;
    }

    public void setAlert(String alert) {
        mAlert = alert;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getCustom() {
        return mCustom;
    }

    public void setCustom(String custom) {
        mCustom = custom;
    }

    /**
     * Returns -1 when walk_step is null or empty, or when it is not a valid integer. For example
     * "800" gives 800, while "abc" prints a stack trace and gives -1.
     */
    public int getMinWalkStep() {
        int minWalkStep = -1;
        if (isStepNotEnoughPush()) {
            try {
                minWalkStep = Integer.parseInt(mMinWalkStep);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return minWalkStep;
    }

    /**
     * True for any non-null, non-empty walk_step text, even one that will not parse as a number.
     */
    public boolean isStepNotEnoughPush() {
        return !TextUtils.isEmpty(mMinWalkStep);
    }

    @Override
    public String toString() {
        // Leaves out the walk step value, so logs of this object do not show it.
        return "PushMessage{" +
                "mAction='" + mAction + '\'' +
                ", mAlert='" + mAlert + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mCustom='" + mCustom + '\'' +
                '}';
    }
}
