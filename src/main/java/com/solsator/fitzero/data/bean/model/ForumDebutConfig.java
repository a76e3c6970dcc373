/*
 * Holds a title, a subtitle and a show flag. isNeedShow is true only when need_show equals 1, so 0
 * or an absent key gives false.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

public class ForumDebutConfig {
    public String title;
    @SerializedName("subtitle")
    public String subTitle;
    @SerializedName("need_show")
    private int needShow;

    private static final int SHOW = 1;

    public boolean isNeedShow() {
        return needShow == SHOW;
    }

}
