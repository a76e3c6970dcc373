/*
 * Extends FeedModel with friend, phone and weibo counts, a time value and a list of recommended
 * users. It exposes only getters, so nothing in the class itself sets the fields. getUsers returns
 * the stored list itself, which may be null.
 */
package com.solsator.fitzero.bean;

import com.solsator.ease.model.FeedModel;

import java.util.ArrayList;

public class UserRecommend extends FeedModel {

    private int friends;
    private long time;
    private int phone;
    private int weibo;
    private ArrayList<UserRecommendedResult> users;

    public int getFriends() {
        return friends;
    }

    public long getTime() {
        return time;
    }

    public int getPhone() {
        return phone;
    }

    public int getWeibo() {
        return weibo;
    }

    public ArrayList<UserRecommendedResult> getUsers() {
        return users;
    }



}
