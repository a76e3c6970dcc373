/*
 * Maps one recommended-follow entry: profile fields, three counts, the follow relation in both
 * directions and a list of story previews. isFollowing is the only field with a setter. That lets
 * a follow or unfollow be reflected in place without parsing again. isFollower, the reverse
 * direction, stays as parsed.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user recommended to follow in the timeline, with three of their selected stories.
 */
public class RecommendedUser {

    @SerializedName("uid")
    private String uid;
    @SerializedName("username")
    private String username;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("verify")
    private String verify;
    /**
     * The counts are ints, and a missing key reads as 0.
     */
    @SerializedName("duration_count")
    private int durationCount;
    @SerializedName("follower_count")
    private int followerCount;
    @SerializedName("selected_count")
    private int selectedCount;
    @SerializedName("is_following")
    private boolean isFollowing;
    @SerializedName("is_follower")
    private boolean isFollower;
    /**
     * Null when selected_stories is absent. The list's length comes from the JSON and is not
     * checked here.
     */
    @SerializedName("selected_stories")
    private List<SelectedStoriesEntity> selectedStories;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVerify() {
        return verify;
    }

    public int getDurationCount() {
        return durationCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public boolean isFollower() {
        return isFollower;
    }

    public List<SelectedStoriesEntity> getSelectedStories() {
        return selectedStories;
    }

    /**
     * Pairs a feed uid with the image shown for it. Both are strings that are only read.
     */
    public static class SelectedStoriesEntity {
        @SerializedName("feed_uid")
        private String feedUid;
        @SerializedName("image")
        private String image;

        public String getFeedUid() {
            return feedUid;
        }

        public String getImage() {
            return image;
        }
    }
}
