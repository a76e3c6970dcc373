/*
 * Describes one change to a feed: it was added, deleted, followed, liked, commented or favourited.
 * Each factory sets the type and only the fields that type needs, and every other boolean stays
 * false. For example, a LIKE event's isFollow() always reads false. All setters are public, so a
 * receiver can change an event after it is posted. Callers should read the flag that matches
 * getType().
 */
package com.solsator.fitzero.data.bean.event;

public class FeedEvent {

    private Type mType;

    private String mFeedId;
    private boolean mIsFollow;
    private boolean mIsLiked;
    private boolean mIsAddComment;
    private boolean mIsAddFav;

    /**
     * Sets only the type. The feed id stays null because an added feed has no id yet at this
     * point.
     */
    public static FeedEvent createAddEvent() {
        FeedEvent result = new FeedEvent();
        result.setType(Type.ADD);

        return result;
    }

    public static FeedEvent createDeleteEvent(String feedId) {
        FeedEvent result = new FeedEvent();
        result.setType(Type.DELETE);
        result.setFeedId(feedId);

        return result;
    }

    /**
     * The boolean tells which way the action went: true for follow, like, comment added or
     * favourite added, false for the reverse.
     */
    public static FeedEvent createFollowEvent(String feedId, boolean isFollow) {
        FeedEvent result = new FeedEvent();
        result.setType(Type.FOLLOW);
        result.setFeedId(feedId);
        result.setFollow(isFollow);

        return result;
    }

    public static FeedEvent createLikeEvent(String feedId, boolean isLiked) {
        FeedEvent result = new FeedEvent();
        result.setType(Type.LIKE);
        result.setFeedId(feedId);
        result.setIsLiked(isLiked);

        return result;
    }

    public static FeedEvent createCommentEvent(String feedId, boolean isAddComment) {
        FeedEvent result = new FeedEvent();
        result.setType(Type.COMMENT);
        result.setFeedId(feedId);
        result.setIsAddComment(isAddComment);

        return result;
    }

    public static FeedEvent createFavouriteEvent(String feedId, boolean isAddFav) {
        FeedEvent result = new FeedEvent();
        result.setType(Type.FAVOURITE);
        result.setFeedId(feedId);
        result.setAddFav(isAddFav);

        return result;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        this.mType = type;
    }

    public String getFeedId() {
        return mFeedId;
    }

    public void setFeedId(String feedId) {
        this.mFeedId = feedId;
    }

    public boolean isFollow() {
        return mIsFollow;
    }

    public void setFollow(boolean isFollow) {
        this.mIsFollow = isFollow;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.mIsLiked = isLiked;
    }

    public boolean isAddComment() {
        return mIsAddComment;
    }

    public void setIsAddComment(boolean isAddComment) {
        this.mIsAddComment = isAddComment;
    }

    public boolean isAddFav() {
        return mIsAddFav;
    }

    public void setAddFav(boolean isAddFav) {
        this.mIsAddFav = isAddFav;
    }

    /**
     * 是否为收藏相关的事件
     */
    public boolean isFavouriteType() {
        return mType == Type.FAVOURITE;
    }

    /**
     * Returns true only for ADD and DELETE, the changes that alter which feeds exist. FOLLOW,
     * LIKE, COMMENT and FAVOURITE give false.
     */
    public boolean isFeedType() {
        return mType == Type.ADD || mType == Type.DELETE;
    }

    /**
     * Prints every field, including flags that do not apply to the event's type.
     */
    @Override
    public String toString() {
        return "FeedEvent{" +
                "mType=" + mType +
                ", mFeedId='" + mFeedId + '\'' +
                ", mIsFollow=" + mIsFollow +
                ", mIsLiked=" + mIsLiked +
                ", mIsAddComment=" + mIsAddComment +
                ", mIsAddFav=" + mIsAddFav +
                '}';
    }

    /**
     * The order of the constants is the order their ordinal() values take.
     */
    public enum Type {
        ADD, DELETE, FOLLOW, LIKE, COMMENT, FAVOURITE
    }

}
