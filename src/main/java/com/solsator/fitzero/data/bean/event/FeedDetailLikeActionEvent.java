/*
 * Carries a feed id and whether the action was a like or an unlike. The two factories only fix the
 * flag to true or false, and both fields are final in effect because no setters exist.
 */
package com.solsator.fitzero.data.bean.event;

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
