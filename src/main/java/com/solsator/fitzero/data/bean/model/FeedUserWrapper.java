/*
 * Adds int-to-boolean follow helpers to the feed author and a UserResult view of it. The view is
 * either supplied through setUserResult() or built once from this wrapper's fields and then
 * cached.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.models.FeedUser;

public class FeedUserWrapper extends FeedUser {
    private UserResult mUserResult;

    public boolean isShowFollowView() {
        return addFollowing == 1;
    }

    public boolean isFollowing() {
        return isFollowing == 1;
    }

    public boolean isFollower() {
        return isFollower == 1;
    }

    /**
     * Adjusts followerCount by plus or minus one on each call without checking the previous state,
     * so calling true twice adds 2.
     */
    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing ? 1 : 0;
        this.followerCount += isFollowing ? 1 : -1;
    }

    public void setUserResult(UserResult userResult) {
        this.mUserResult = userResult;
    }

    /**
     * Lazily copies identity and follow fields into a new UserResult and caches it. Later changes
     * to this wrapper, such as setIsFollowing(), do not reach a result that was already built.
     */
    public UserResult getUserResult() {
        if (mUserResult != null) {
            return this.mUserResult;
        } else {
            mUserResult = new UserResult();
            this.mUserResult.uid = this.uid;
            this.mUserResult.username = this.username;
            this.mUserResult.avatar = this.avatar;
            this.mUserResult.signature = this.signature;
            this.mUserResult.verify = this.verify;
            this.mUserResult.is_following = this.isFollowing;
            this.mUserResult.is_follower = this.isFollower;
            return this.mUserResult;
        }
    }
}
