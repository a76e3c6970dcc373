/*
 * Carries a feed id and whether the action is a like or an unlike. createLikeAction and
 * createUnLikeAction fix the flag to true and false, and neither value can change once the object
 * is built.
 */
package com.solsator.fitzero.bean.event;

public class FeedDetailLikeActionEvent {
    private String feedId;
    private boolean isLikeAction;

    public static FeedDetailLikeActionEvent createLikeAction(String feedId) {
        return new FeedDetailLikeActionEvent(feedId, true);
    }

    public static FeedDetailLikeActionEvent createUnLikeAction(String feedId) {
        return new FeedDetailLikeActionEvent(feedId, false);
    }

    public FeedDetailLikeActionEvent(String feedId, boolean isLikeAction) {
        this.feedId = feedId;
        this.isLikeAction = isLikeAction;
    }

    public String getFeedId() {
        return feedId;
    }

    public boolean isLikeAction() {
        return isLikeAction;
    }
}
