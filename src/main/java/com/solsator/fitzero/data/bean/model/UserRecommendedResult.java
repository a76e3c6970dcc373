/*
 * One recommended user with profile fields, follow counts and relation flags, plus a selection
 * flag for the list. The relation and selection flags are stored as ints and read as booleans,
 * where only 1 means true.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserRecommendedResult implements Serializable {

    public String uid;

    public String username;

    public String signature;

    public String desc;

    public int following_count;

    public int follower_count;

    public int is_follower;

    public int is_following;

    public String avatar;

    public String verify;

    public String phone;

    public ArrayList<ImageResult> images;

    /**
     * Starts at 1, so a new entry counts as selected unless the response or setChecked changes it.
     */
    public int checked = 1;

    /**
     * 更新关注状态，并同步调整粉丝数
     */
    public void setIsFollowing(boolean isFollowing) {
        // Stores 1 or 0; isFollowing then tests for exactly 1.
        this.is_following = isFollowing ? 1 : 0;
        // Shifts the count by one on every call without checking the previous state, e.g. 10
        // becomes 11 on follow and back to 10 on unfollow, so call it only when the state really
        // changes.
        this.follower_count = (this.follower_count + (isFollowing ? 1 : -1));
    }

    public boolean isFollowing() {
        return is_following == 1;
    }

    public boolean isFollower() {
        return is_follower == 1;
    }

    public boolean isChecked() {
        return this.checked == 1;
    }

    public void setChecked(boolean isChecked) {
        this.checked = isChecked ? 1 : 0;
    }
}
