/*
 * Fetches recommended users from user/RecommendUsers by POST and parses a UserRecommend. A time
 * value kept in preferences links successive calls: the first constructor reads and sends it, and
 * every successful reply stores its own time back, so the next such request carries the latest
 * one.
 */
package com.solsator.fitzero.io.net;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.UserRecommend;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class UserRecommended extends ApiRequestContent<UserRecommend> {

    private static final String PROFILE_RECOMMEND_TIME = "profile_recommend_time";

    private String phones;
    private String accessToken;
    private String uid;
    /**
     * -1 marks no time, and getParams then leaves the field out.
     */
    private long time = -1;
    private String needStories;

    public UserRecommended(String phones, String accessToken, String uid) {
        // Reads the stored time, which defaults to 0 before any successful call, so a first call
        // sends time=0.
        this.time = getProfileRecommendTime();
        this.needStories = "0";
        this.phones = phones;
        this.accessToken = accessToken;
        this.uid = uid;
    }

    /**
     * @param needStories 是否需要故事
     */
    public UserRecommended(boolean needStories, String phones, String accessToken, String uid) {
        // This constructor never reads the stored time, so time stays -1 and no time field is
        // sent, though a successful reply still updates the stored value.
        this.needStories = needStories ? "1" : "0";
        this.phones = phones;
        this.accessToken = accessToken;
        this.uid = uid;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/RecommendUsers";
    }

    @Override
    public void getParams(Map<String, String> params) {
        if (time != -1) {
            params.put("time", String.valueOf(time));
        }
        if (!TextUtils.isEmpty(needStories)) {
            params.put("need_stories", needStories);
        }
        // phones, access_token and uid are always put, even when null.
        params.put("phones", phones);
        params.put("access_token", accessToken);
        params.put("uid", uid);
    }

    @Override
    public Type getType() {
        return new TypeToken<UserRecommend>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // 5 * 60 * 1000 = 300000, five minutes in milliseconds.
        return 5 * 60 * 1000;
    }

    @Override
    public UserRecommend onSuccessPreparing(UserRecommend userRecommend) {
        // Stores the time from the reply so that later requests built with the first constructor
        // send it.
        setProfileRecommendTime(userRecommend.getTime());
        return super.onSuccessPreparing(userRecommend);
    }

    public static long getProfileRecommendTime() {
        return PreferencesUtils.getLong(PROFILE_RECOMMEND_TIME, 0);
    }

    public static void setProfileRecommendTime(long time) {
        PreferencesUtils.putLong(PROFILE_RECOMMEND_TIME, time);
    }

}
