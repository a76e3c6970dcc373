/*
 * Holds a batch of recommended users for the timeline together with four integer values named
 * friends, time, phone and weibo, all settable and printed by toString.
 */
package com.solsator.fitzero.models;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.bean.UserRecommendedResult;

import java.util.List;

public class FeedTimeLineRecommendFriendModel extends FeedModel {
    private int friends;
    private int time;
    private int phone;
    private int weibo;
    /**
     * Null until setUsers is called; getUsers returns the same list reference, so changes made
     * through it show here.
     */
    private List<UserRecommendedResult> users;

    public FeedTimeLineRecommendFriendModel() {
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getPhone() {
        return phone;
    }

    public void setPhone(int phone) {
        this.phone = phone;
    }

    public int getWeibo() {
        return weibo;
    }

    public void setWeibo(int weibo) {
        this.weibo = weibo;
    }

    public List<UserRecommendedResult> getUsers() {
        return users;
    }

    public void setUsers(List<UserRecommendedResult> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        // The label omits the Model suffix of the class name.
        return "FeedTimeLineRecommendFriend{" +
                "friends=" + friends +
                ", time=" + time +
                ", phone=" + phone +
                ", weibo=" + weibo +
                ", users=" + users +
                '}';
    }
}
