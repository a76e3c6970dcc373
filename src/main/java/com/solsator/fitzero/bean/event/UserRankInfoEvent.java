/*
 * Public snapshot of a user's rank details; rank, trend and month duration are kept as strings, so
 * any formatting or parsing happens in the code that builds or reads it.
 */
package com.solsator.fitzero.bean.event;

public class UserRankInfoEvent {


    public String avatar;
    public int like_count;
    public String month_duration;
    public String rank;
    public String rank_trend;
    public String verify;
    public boolean hasFriend;


    public UserRankInfoEvent(String avatar, int like_count, String month_duration, String rank, String rank_trend, String verify, boolean hasFriend) {
        this.avatar = avatar;
        this.like_count = like_count;
        this.month_duration = month_duration;
        this.rank = rank;
        this.rank_trend = rank_trend;
        this.hasFriend = hasFriend;
        this.verify = verify;
    }

}
