/*
 * Summary of friend recommendations: counts from phone contacts and Weibo, the recommended users
 * and the time of the last fetch. Three more counts are kept locally and set by callers rather
 * than read from the response.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserRecommend implements Serializable {

    /**
     * 上次获取新朋友的时间
     */
    private long time;

    /**
     * 手机通讯录可以推荐的用户
     */
    private int phone;

    /**
     * 微博可以推荐的用户
     */
    private int weibo;

    /**
     * 所有可以推荐的用户
     */
    private int friends;

    /**
     * 推荐的用户列表
     */
    private ArrayList<UserRecommendedResult> users;

    /**
     * Computed rather than stored, e.g. phone 3 and weibo 2 give 5; the deserialized friends value
     * is not what this returns.
     */
    public int getFriends() {
        return this.phone + this.weibo;
    }

    public long getTime() {
        return time;
    }

    public int getPhone() {
        return this.phone;
    }

    public int getWeibo() {
        return this.weibo;
    }

    public ArrayList<UserRecommendedResult> getUsers() {
        return this.users;
    }

    /**
     * 供看过添加好友通知后的提示数量。非接口返回
     */
    private int notificationFriendsCount;

    /**
     * Method name says "Friend" while the getter says "Friends"; both work on
     * notificationFriendsCount.
     */
    public void setNotificationFriendCount(int count) {
        this.notificationFriendsCount = count;
    }

    public int getNotificationFriendsCount() {
        return notificationFriendsCount;
    }

    /**
     * Has no response mapping shown; set and read only through its accessors.
     */
    private int unFollowedWeiboFriendsCount;

    public int getUnFollowedWeiboFriendsCount() {
        return unFollowedWeiboFriendsCount;
    }

    public void setUnFollowedWeiboFriendsCount(int unFollowedWeiboFriendsCount) {
        this.unFollowedWeiboFriendsCount = unFollowedWeiboFriendsCount;
    }

    /**
     * Same pattern as the Weibo count: kept only through its setter and getter.
     */
    private int unFollowedContactsFriendCount;

    public int getUnFollowedContactsFriendCount() {
        return unFollowedContactsFriendCount;
    }

    public void setUnFollowedContactsFriendCount(int unFollowedContactsFriendCount) {
        this.unFollowedContactsFriendCount = unFollowedContactsFriendCount;
    }
}
