/*
 * Gson-mapped feed item holding two totals, read from the JSON keys punch_count and user_count.
 */
package com.solsator.fitzero.data.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

public class FeedPunchCount extends FeedModel {

    @SerializedName("punch_count")
    public int punchCount;

    @SerializedName("user_count")
    public int userCount;

}
