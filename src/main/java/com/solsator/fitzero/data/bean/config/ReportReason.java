package com.solsator.fitzero.data.bean.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reasons a user can pick when reporting a feed, a comment or a profile (online config
 * "report_reasons", else assets/jsons/report.json).
 */
public class ReportReason {

    @SerializedName("feed")
    private List<String> feed;
    @SerializedName("comment")
    private List<String> comment;
    @SerializedName("profile")
    private List<String> profile;

    public List<String> getFeed() {
        return feed;
    }

    public List<String> getComment() {
        return comment;
    }

    public List<String> getProfile() {
        return profile;
    }
}
