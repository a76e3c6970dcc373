/*
 * Holds the feedback message count that Gson reads from "msg_count".
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 意见反馈条数
 */
public class FeedbackData implements Serializable {

    @SerializedName("msg_count")
    private int feedbackCount;

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

}
