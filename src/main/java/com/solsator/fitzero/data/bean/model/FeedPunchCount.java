/*
 * Holds two punch statistics bound from user_count and punch_count. Both ints stay 0 when their
 * keys are absent.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.io.Serializable;

public class FeedPunchCount extends FeedModel implements Serializable {

    @SerializedName("user_count")
    public int userCount;

    @SerializedName("punch_count")
    public int punchCount;


}
