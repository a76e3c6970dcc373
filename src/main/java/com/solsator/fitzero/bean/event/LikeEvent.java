/*
 * Carries a story id and a like-or-unlike flag; userLike is filled at construction from
 * SimpleUserResult.newLoggedInUserLike.
 */
package com.solsator.fitzero.bean.event;

import com.solsator.fitzero.bean.SimpleUserResult;

public class LikeEvent {
    public long storyId;
    public boolean isAddLike;

    public SimpleUserResult userLike;

    public LikeEvent(long storyId, boolean isAddLike) {
        this.storyId = storyId;
        this.userLike = SimpleUserResult.newLoggedInUserLike();
        this.isAddLike = isAddLike;
    }
}
