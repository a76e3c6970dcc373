package com.solsator.fitzero.data.bean.event;

/**
 * Follow state toward one user. Both flags are set independently.
 */
public class FollowEvent {

    public String uid;
    public boolean isFollowing;
    public boolean isFollower;

    public FollowEvent(String userId, boolean isFollowing, boolean isFollower) {
        uid = userId;
        this.isFollowing = isFollowing;
        this.isFollower = isFollower;
    }
}
