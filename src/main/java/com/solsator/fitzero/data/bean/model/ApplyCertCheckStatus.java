/*
 * Gson model of the checks for applying for certification: fans, avatar and photo-story flags plus
 * an overall status. Each accessor is true only for the value 1, and isMeetConditions reads the
 * server's status field rather than combining the three flags.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplyCertCheckStatus implements Serializable {
    /**
     * 是否拥有足够粉丝
     */
    @SerializedName("follower")
    private int mHasFans;
    /**
     * 是否有头像
     */
    @SerializedName("avatar")
    private int mHasPortrait;
    /**
     * 是否拥有图片打卡
     */
    @SerializedName("story")
    private int mHasPhoto;
    /**
     * 是否同时满足以上三个条件
     */
    @SerializedName("status")
    private int mStatus;

    public boolean hasAvatar() {
        return mHasPortrait == 1;
    }

    public boolean hasFans() {
        return mHasFans == 1;
    }

    public boolean hasPhoto() {
        return mHasPhoto == 1;
    }

    /**
     * 仅3个条件都满足时,才能申请认证
     */
    public boolean isMeetConditions() {
        return mStatus == 1;
    }
}
