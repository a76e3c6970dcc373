/*
 * Model of a nearby user with profile fields, follow relations, distance and latest shared images;
 * follow flags are ints where 1 means true.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AroundUser implements Serializable {

    public String uid;
    public String avatar;
    public String username;
    public String verify;
    public String signature;
    public int is_following;//是否关注
    public int is_follower;//是否有被关注
    public int follower_count;
    public int following_count;
    /**
     * Private with SerializedName, unlike the public fields above, which Gson maps by their own
     * names.
     */
    @SerializedName("distance")
    private float mDistance;//距离
    @SerializedName("image")
    private List<ImageResult> mImage; //用户最新分享的照片

    public String getUserId(){
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return username;
    }

    public String getVerify() {
        return verify;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Sets is_following to 1 or 0 and moves follower_count by one on every call, with no check of
     * the old value; e.g. count 10, setIsFollowing(true) gives 11, then false gives 10.
     */
    public void setIsFollowing(boolean isFollowing){
        is_following = isFollowing ? 1 : 0;
        follower_count += isFollowing ? 1 : - 1;
    }

    public boolean isFollowing(){
        return is_following == 1;
    }

    public boolean isFollower(){
        return is_follower == 1;
    }

    public float getDistance() {
        return mDistance;
    }

    public void setDistance(float distance) {
        mDistance = distance;
    }

    public List<ImageResult> getImage() {
        return mImage;
    }

    public void setImage(List<ImageResult> images) {
        mImage = images;
    }
}
