/*
 * Represents one user who liked a feed, with their uid, name, avatar, signature, verify text and
 * the time of the like. newUserFeedLike copies the profile from AccountManager.getCurrentUser and
 * stamps the current time, and equals and hashCode key on uid, so the same user counts once in a
 * hash-based set of likers.
 */
package com.solsator.fitzero.models;

import android.text.TextUtils;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.util.TimeUtils;

public class FeedLike extends FeedModel {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_VIP = -1;
    private long created_at;
    private String username;
    private String avatar;
    private String verify;
    private String uid;
    private String signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public Object getVerify() {
        return verify;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Non-empty verify gives TYPE_VIP (-1); null or empty gives TYPE_DEFAULT (0).
     */
    public int getMedalType() {
        return getMedalType(verify);
    }

    public static int getMedalType(String verify) {
        return !TextUtils.isEmpty(verify) ? TYPE_VIP : TYPE_DEFAULT;
    }

    public static FeedLike newUserFeedLike() {
        // Reads the current user's fields directly, so a current user must be present.
        UserResult resultCard = AccountManager.getCurrentUser();

        FeedLike feedLike = new FeedLike();
        feedLike.setUid(resultCard.uid);
        feedLike.setUsername(resultCard.username);
        feedLike.setAvatar(resultCard.avatar);
        feedLike.setSignature(resultCard.signature);
        feedLike.setVerify(resultCard.verify);
        // Uses com.solsator.fitzero.util.TimeUtils, a different class from the TimeUtils that
        // Comment imports.
        feedLike.setCreated_at(TimeUtils.getCurrentTime());

        return feedLike;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null || !(obj instanceof FeedLike)) {
            return false;
        }

        FeedLike feedLike = (FeedLike) obj;
        // Likes by the same uid are equal whatever their time, name or avatar.
        return this.getUid().equals(feedLike.getUid());
    }

    @Override
    public int hashCode() {
        // A null uid hashes to 0.
        return uid != null ? uid.hashCode() : 0;
    }

}
