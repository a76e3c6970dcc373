package com.solsator.fitzero.data.bean.event;

/**
 * Follow state toward one user. Both flags are set independently.
 * The older screens name the user by its numeric id (userId) and the follow flag isAddFollow;
 * isAddFollow and isFollowing always hold the same value.
 */
public class FollowEvent {

    public String uid;
    public boolean isFollowing;
    public boolean isFollower;
    public long userId;// 谁被关注了（feed id）
    public boolean isAddFollow;

    public FollowEvent(String userId, boolean isFollowing, boolean isFollower) {
        uid = userId;
        this.isFollowing = isFollowing;
        this.isFollower = isFollower;
        this.isAddFollow = isFollowing;
    }

    public FollowEvent(long userId, boolean isAddFollow) {
        this.userId = userId;
        this.isAddFollow = isAddFollow;
        this.isFollowing = isAddFollow;
    }

    public FollowEvent(String uid, boolean isAddFollow) {
        this.uid = uid;
        this.isAddFollow = isAddFollow;
        this.isFollowing = isAddFollow;
    }

    public FollowEvent(long userId, boolean isAddFollow, String uid) {
        this.userId = userId;
        this.isAddFollow = isAddFollow;
        this.isFollowing = isAddFollow;
        this.uid = uid;
    }
}
