/*
 * Holds one hot-search keyword read by Gson, with a new flag and a time window given in seconds.
 */
package com.solsator.fitzero.data.bean.config;

import com.google.gson.annotations.SerializedName;

public class HotSearch {

    private String keyword; //搜索关键字

    @SerializedName("is_new")
    private int isNew; //是否是新的关键字，0:不是，1：是

    @SerializedName("custom_url")
    private String customUrl;

    @SerializedName("start_time")
    private long startTime;

    /**
     * The JSON key "stop_time" is read into endTime, and getEndTime() returns it.
     */
    @SerializedName("stop_time")
    private long endTime;

    public String getName(){
        return keyword;
    }

    public boolean isNew(){
        return isNew == 1;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    /**
     * Both getters turn seconds into milliseconds, so a start_time of 1500 is returned as 1500000;
     * the long multiply keeps current epoch seconds from overflowing.
     */
    public long getStartTime() {
        //second to milliseconds
        return startTime * 1000;
    }

    public long getEndTime() {
        return endTime * 1000;
    }
}
