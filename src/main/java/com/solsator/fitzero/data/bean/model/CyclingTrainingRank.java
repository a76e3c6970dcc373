package com.solsator.fitzero.data.bean.model;

/**
 * One place of a live cycling class's ranking: who holds it and the calories and distance they
 * have ridden. The presenter keeps a fixed list of places, resets each and fills it again from
 * every ranking update.
 */
public class CyclingTrainingRank {

    private int index;
    private String userId;
    private String userName;
    private String userAvatar;
    private double calories;
    private double distance;
    private boolean self;

    /** Empties the place: no user, no data, not the signed-in user's. The index stays. */
    public void reset() {
        userId = null;
        userName = null;
        userAvatar = null;
        calories = 0;
        distance = 0;
        self = false;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
