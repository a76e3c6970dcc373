/*
 * Describes a change to a feed item through a Type tag, the feed id, and four flags whose meaning
 * depends on the type. Each static factory builds one kind: it sets the type, the id for every
 * kind except ADD, and one flag for FOLLOW, LIKE, COMMENT and FAVOURITE, while the other flags
 * keep their false default. Receivers can switch on getType or use the two predicate helpers.
 */
package com.solsator.fitzero.rebirth.model.event;

public class FeedEvent {

    public enum Type { ADD, DELETE, FOLLOW, LIKE, COMMENT, FAVOURITE }

    private Type mType;

    private String mFeedId;

    /**
     * All four default to false, and each factory sets at most one of them.
     */
    private boolean mIsFollow, mIsLiked, mIsAddComment, mIsAddFav;

    /**
     * ADD events carry no feed id, so getFeedId returns null for them.
     */
    public static FeedEvent createAddEvent(){
        FeedEvent feedEvent = new FeedEvent();
        feedEvent.setType(Type.ADD);
        return feedEvent;
    }

    public static FeedEvent createDeleteEvent(String feedID){
        FeedEvent feedEvent = new FeedEvent();
        feedEvent.setType(Type.DELETE);
        feedEvent.setFeedId(feedID);
        return feedEvent;
    }

    /**
     * The isLiked parameter is stored through setFollow, so the follow flag carries it; only LIKE
     * events set mIsLiked.
     */
    public static FeedEvent createFollowEvent(String feedID, boolean isLiked){
        FeedEvent feedEvent = new FeedEvent();
        feedEvent.setType(Type.FOLLOW);
        feedEvent.setFeedId(feedID);
        feedEvent.setFollow(isLiked);
        return feedEvent;
    }

    public static FeedEvent createLikeEvent(String feedID, boolean isLiked){
        FeedEvent feedEvent = new FeedEvent();
        feedEvent.setType(Type.LIKE);
        feedEvent.setFeedId(feedID);
        feedEvent.setIsLiked(isLiked);
        return feedEvent;
    }

    public static FeedEvent createCommentEvent(String feedID, boolean isAddComment){
        FeedEvent feedEvent = new FeedEvent();
        feedEvent.setType(Type.COMMENT);
        feedEvent.setFeedId(feedID);
        feedEvent.setIsAddComment(isAddComment);
        return feedEvent;
    }

    public static FeedEvent createFavouriteEvent(String feedID, boolean isAddFav){
        FeedEvent feedEvent = new FeedEvent();
        feedEvent.setType(Type.FAVOURITE);
        feedEvent.setFeedId(feedID);
        feedEvent.setAddFav(isAddFav);
        return feedEvent;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public String getFeedId() {
        return mFeedId;
    }

    public void setFeedId(String feedId) {
        mFeedId = feedId;
    }

    public boolean isFollow() {
        return mIsFollow;
    }

    public void setFollow(boolean follow) {
        mIsFollow = follow;
    }


    public boolean isLiked() {
        return mIsLiked;
    }

    public void setIsLiked(boolean isLiked) {
        mIsLiked = isLiked;
    }

    public boolean isAddComment() {
        return mIsAddComment;
    }

    public void setIsAddComment(boolean isAddComment) {
        mIsAddComment = isAddComment;
    }

    public boolean isAddFav() {
        return mIsAddFav;
    }

    public void setAddFav(boolean addFav) {
        mIsAddFav = addFav;
    }

    public boolean isFavouriteType() {
        return mType == FeedEvent.Type.FAVOURITE;
    }

    /**
     * True for ADD and DELETE only; FOLLOW, LIKE, COMMENT and FAVOURITE give false, as does a null
     * type from the bare constructor.
     */
    public boolean isFeedType() {
        return mType == Type.ADD || mType == Type.DELETE;
    }
}
