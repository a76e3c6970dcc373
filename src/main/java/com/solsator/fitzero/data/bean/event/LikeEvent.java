/*
 * An event for adding or removing a like on a story; the constructor attaches the logged-in user's
 * summary, which it gets from SimpleUserResult.newLoggedInUserLike.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.model.SimpleUserResult;

public class LikeEvent {

    public long storyId;
    public SimpleUserResult userLike; //用来传递当前用户的简单信息
    public boolean isAddLike; //true -->add like  false --> unlike

    public LikeEvent(long storyId, boolean isAddLike) {
        this.storyId = storyId;
        userLike = SimpleUserResult.newLoggedInUserLike();
        this.isAddLike = isAddLike;
    }

}
