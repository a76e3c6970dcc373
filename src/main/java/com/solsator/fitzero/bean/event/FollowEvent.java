/*
 * Reports that a user was followed or unfollowed, naming them by a numeric userId, a string uid,
 * or both; whichever identifier a constructor omits stays 0 or null.
 */
package com.solsator.fitzero.bean.event;

public class FollowEvent {
    public long userId;// 谁被关注了（feed id）
    public String uid;// 谁被关注了（story id）
    public boolean isAddFollow;

    public FollowEvent(long userId, boolean isAddFollow) {
        this.userId = userId;
        this.isAddFollow = isAddFollow;
    }

    public FollowEvent(String uid, boolean isAddFollow) {
        this.uid = uid;
        this.isAddFollow = isAddFollow;
    }

    public FollowEvent(long userId, boolean isAddFollow, String uid) {
        this.userId = userId;
        this.isAddFollow = isAddFollow;
        this.uid = uid;
    }
}
