package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * feed
 */
public class FeedTimeLineItemModel implements Serializable {
    /**
     * These fields are protected so FeedTimeLineItemModelWrapper reads and writes them directly.
     */
    @SerializedName("hot_comments")
    protected List<Comment> hotComments;
    /**
     * This is the numeric JSON "id". The string feed id lives in the meta and is read through
     * getFeedId.
     */
    @SerializedName("id")
    protected int id;

    @SerializedName("meta")
    protected MetaModelWrapper feedMeta;
    @SerializedName("user")
    protected FeedUserWrapper feedUser;
    @SerializedName("other")
    protected FeedOther feedOther;
    @SerializedName("likes")
    protected List<UserResult> likes;                   // 赞的用户
    @SerializedName("recs")
    protected List<UserResult> recs;                    // 荐的用户
    @SerializedName("comments")
    protected List<Comment> comments;                   // 全部评论
    /** The users a timeline recommends to follow, on the item that shows them. */
    public List<RecommendedUser> mRecommendedUsers;

    public int getId() {
        return id;
    }

    /**
     * 将feed类型强制切换成为不支持的类型
     */
    public void changeMessageTypeToUnSupportType() {
        // -1 matches none of the types tested here, so isPlan, hasImage, hasPunch, isAd and the
        // rest return false, and getMsgTypeStr gives "状态".
        this.feedMeta.setFeedType(-1);
    }

    /**
     * 当前微博是否为文章类型
     */
    public boolean isBlogType() {
        return feedMeta.getFeedType() == 13;
    }

    public boolean isAd() {
        int msg_type = feedMeta.getFeedType();
        return msg_type == 19 || msg_type == 20 || msg_type == 21;
    }

    public boolean isFirstShow() {
        return feedOther.getFirstShow() == 1;
    }

    public MetaModelWrapper getMeta() {
        return feedMeta;
    }

    public void setMeta(MetaModelWrapper metaModel) {
        this.feedMeta = metaModel;
    }

    public long getCreatedAt() {
        return this.feedMeta.getCreatedAt();
    }

    public void setCreatedAt(long createdAt) {
        this.feedMeta.setCreatedAt(createdAt);
    }

    public void setFeedUser(UserResult user) {
        // user must not be null. Besides the fields being copied, the object itself is kept, so
        // getFeedUser().getUserResult() returns this same user.
        this.feedUser = new FeedUserWrapper();
        this.feedUser.setUserResult(user);
        this.feedUser.uid = user.uid;
        this.feedUser.username = user.username;
        this.feedUser.avatar = user.avatar;
        this.feedUser.signature = user.signature;
        this.feedUser.verify = user.verify;
        this.feedUser.isFollowing = user.is_following;
        this.feedUser.isFollower = user.is_follower;
    }

    public String getFeedUid() {
        return this.feedMeta == null ? "" : this.feedMeta.getFeedId();
    }

    public int getMessageType() {
        return feedMeta.getFeedType();
    }

    /** The poster, from the feed's user. */
    public UserResult getUserResult() {
        return feedUser == null ? null : feedUser.getUserResult();
    }

    /** A null user leaves the feed without one. */
    public void setUserResult(UserResult user) {
        if (user == null) {
            feedUser = null;
        } else {
            setFeedUser(user);
        }
    }

    /** The poster's uid, under which a timeline's users map keeps the poster. */
    public String getRelated_uid() {
        return feedUser == null ? null : feedUser.uid;
    }

    public List<RecommendedUser> getRecommendedUsers() {
        return mRecommendedUsers;
    }
}
