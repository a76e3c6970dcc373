/*
 * An event that pairs a feed id with whether the action was a like or an unlike; createLikeAction
 * fixes the flag to true and createUnLikeAction fixes it to false.
 */
package com.solsator.fitzero.data.bean.event;

public class FriendLikeHolderActionEvent {

    private String feedId;
    /**
     * True for a like, false for an unlike.
     */
    private boolean isLikeAction;

    public FriendLikeHolderActionEvent(String feedId, boolean isLikeAction) {
        this.feedId = feedId;
        this.isLikeAction = isLikeAction;
    }

    public static FriendLikeHolderActionEvent createLikeAction(String feedId){
        return new FriendLikeHolderActionEvent(feedId, true);
    }

    public static FriendLikeHolderActionEvent createUnLikeAction(String feedId){
        return new FriendLikeHolderActionEvent(feedId, false);
    }

    public String getFeedId() {
        return feedId;
    }

    public boolean isLikeAction() {
        return isLikeAction;
    }
}
