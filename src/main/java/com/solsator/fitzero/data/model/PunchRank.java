/*
 * Gson-mapped ranking entry with an image URL, name, icon, rank and punch count. Three integer
 * flags stay private and are exposed only through boolean getters, each true only when the stored
 * value is 1. RANGE_WEEK and RANGE_MONTH are plain constants, 7 and 30, named for a week and a
 * month.
 */
package com.solsator.fitzero.data.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

public class PunchRank extends FeedModel {

    @SerializedName("background_image")
    public String bgUrl;

    @SerializedName("is_enrolling")
    public int enrollFlag;

    @SerializedName("is_new")
    private int isNew;

    @SerializedName("is_test")
    private int isTest;

    public long id;

    public int ranking;

    public String name;

    private int ship;

    @SerializedName("punch_count")
    public int punchCount;

    public String icon;

    /**
     * Any value other than 1 reads as false, including 0 from a missing key.
     */
    public boolean isNew() {
        return isNew == 1;
    }

    public boolean isTest() {
        return isTest == 1;
    }

    /**
     * Reads the private ship field; true only when it is 1.
     */
    public boolean isCollaboration() {
        return ship == 1;
    }

    public static final int RANGE_WEEK = 7;
    public static final int RANGE_MONTH = 30;

}
