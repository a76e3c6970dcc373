/*
 * Represents one user in a like list: uid, name, avatar, signature, verify marker and creation
 * time. Equality and hashing use only uid. newUserFeedLike builds an entry for the signed-in user
 * from AccountManager and the current time.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.api.TimeUtils;

import java.io.Serializable;

public class FeedLike implements Serializable{

    /**
     * TYPE_DEFAULT and TYPE_VIP are the only two results getMedalType can return.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_VIP = -1;

    private String uid;
    private String username;
    private String avatar;
    private String verify;//非空，表示是VIP
    private String signature;
    private long created_at;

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

    public String getVerify() {
        return verify;
    }

    public String getUid() {
        return uid;
    }

    public int getMedalType(){
        return getMedalType(verify);
    }




    /**
     * Any non-empty verify string gives TYPE_VIP (-1), whatever its content. Null or "" gives
     * TYPE_DEFAULT (0).
     */
    public static int getMedalType(String verify) {
        return !TextUtils.isEmpty(verify) ? TYPE_VIP : TYPE_DEFAULT;
    }

    /**
     * Copies the current account's uid, username, avatar, signature and verify into a new entry,
     * then stamps created_at with TimeUtils.getCurrentTime(). The unit of created_at therefore
     * follows that method.
     */
    public static FeedLike newUserFeedLike() {
        UserResult user = AccountManager.getCurrentUser();

        FeedLike model = new FeedLike();
        model.setUid(user.uid);
        model.setUsername(user.username);
        model.setAvatar(user.avatar);
        model.setSignature(user.signature);
        model.setVerify(user.verify);
        model.setCreated_at(TimeUtils.getCurrentTime());

        return model;
    }

    /**
     * Two likes match when their uid strings are equal; name, avatar and time are ignored. A list
     * lookup for the current user's like therefore works with an entry built by newUserFeedLike.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o){
            result = true;
        }else if (o == null || !(o instanceof FeedLike)) {
            result = false;
        }else {
            FeedLike model = (FeedLike) o;
            result = getUid().equals(model.getUid());
        }

        return result;
    }

    /**
     * Uses uid alone, matching equals. A null uid hashes to 0.
     */
    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

}
