/*
 * One course entry in a check-in ranking, with Gson-mapped server fields and two range constants
 * of 7 and 30 for the week and month views.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.io.Serializable;

public class PunchRank extends FeedModel implements Serializable {

    public static final int RANGE_WEEK = 7;

    public static final int RANGE_MONTH = 30;

    public String icon;

    public long id;

    public String name;

    public int ranking;

    /**
     * The test, new and collaboration flags stay private ints; the boolean getters treat only 1 as
     * true.
     */
    @SerializedName("is_test")
    private int isTest;     // 是否为体验课程

    @SerializedName("is_new")
    private int isNew;      // 是否为新课程

    @SerializedName("background_image")
    public String bgUrl;   // 背景大图

    @SerializedName("punch_count")
    public int punchCount;  // 课程打卡人次

    @SerializedName("is_enrolling")
    public int enrollFlag;  // 报名状态

    private int ship;       // 是否为联合计划（合作计划）

    public boolean isNew() {
        return isNew == 1;
    }

    public boolean isTest() {
        return isTest == 1;
    }

    public boolean isCollaboration() {
        return ship == 1;
    }
}
