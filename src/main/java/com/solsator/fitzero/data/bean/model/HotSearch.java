/*
 * One trending search keyword with its active time window, a new flag and a page link, filled by
 * Gson from the server JSON.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

public class HotSearch {

    @SerializedName("start_time")
    private long startTime;                         // 活动开始时间 时间戳
    @SerializedName("stop_time")
    private long endTime;                           // 活动结束时间 时间戳
    @SerializedName("is_new")
    private int isNew;                              // 是否是新的，0 - 不是
    @SerializedName("custom_url")
    private String customUrl;                       // 跳转的 h5 地址
    private String keyword;                         // 展示的文字

    public String getName() {
        return keyword;
    }

    public boolean isNew() {
        return isNew == 1;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    /**
     * Scales the stored timestamp by 1000, so a stored 5 comes back as 5000; getEndTime does the
     * same.
     */
    public long getStartTime() {
        return startTime * 1000;
    }

    public long getEndTime() {
        return endTime * 1000;
    }
}
