/*
 * Adds view logic on top of the deserialized feed item. Type queries decode the integer feed type
 * held in feedMeta, and flag queries read feedOther. Mutators (like, comment counts, recommend,
 * favourite, share) change feedOther in place so the UI can update without reloading. Each
 * constructor installs a meta block, but feedOther and feedUser stay null until Gson or a setter
 * fills them. Methods that dereference feedOther without a null check need it to be set first.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.common.util.biz.FeedTimeLineSupportTypeUtils;
import com.solsator.fitzero.models.MetaModel;

import java.util.List;

public class FeedTimeLineItemModelWrapper extends FeedTimeLineItemModel {
    /**
     * These public lists carry extra content for special timeline rows and are not set by this
     * class.
     */
    public List<RecommendedUser> mRecommendedUsers;
    public List<FeedTimeLineItemModelWrapper> mFriendsLikeModels;
    public List<FeedTimeLineItemModelWrapper> mPlazaNewsFeedModels;

    /**
     * A fresh meta block is created so type getters and setters on a hand-built item do not hit a
     * null meta.
     */
    public FeedTimeLineItemModelWrapper() {
        this.setMeta(new MetaModelWrapper());
    }

    public FeedTimeLineItemModelWrapper(@FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType int feedType) {
        this.setMeta(new MetaModelWrapper());
        this.feedMeta.setFeedType(feedType);
    }

    /**
     * Uses the given meta as is. A null metaModelWrapper throws at the setFeedType call.
     */
    public FeedTimeLineItemModelWrapper(@FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType int feedType, MetaModelWrapper metaModelWrapper) {
        this.setMeta(metaModelWrapper);
        this.feedMeta.setFeedType(feedType);
    }

    /**
     * 将feed类型强制切换成为不支持的类型
     */
    public void changeMessageTypeToUnSupportType() {
        // -1 is outside every type code tested in this class, so all the type checks below return
        // false and the text lookups fall back to their defaults.
        this.feedMeta.setFeedType(-1);
    }

    /**
     * 是不是计划类型
     */
    public boolean isPlan() {
        return feedMeta.getFeedType() == 22 || feedMeta.getFeedType() == 23;
    }

    /**
     * 是不是私密信息
     */
    public boolean isPrivate() {
        // Any non-zero value counts as private, so the blocked value 3 also makes isPrivate()
        // true.
        return this.feedMeta.getIsPrivate() != 0;
    }

    /**
     * 是不是被屏蔽掉的信息
     */
    public boolean isBlocked() {
        return this.feedMeta.getIsPrivate() == 3;
    }

    /**
     * 是不是从好友推荐中提取出来的
     */
    public boolean isFromFriendRecommended() {
        // Reads feedOther without a null check, so it needs feedOther to be set.
        String str = this.feedOther.getSource();
        return str != null && str.equals("rec");
    }

    /**
     * 是否是 好友收藏 item
     */
    public boolean isFromFriendsFav() {
        if (feedOther != null) {
            String str = feedOther.getSource();
            return str != null && str.equals("fav");
        }
        return false;
    }

    public void setFav(boolean isFav) {
        if (isFav) {
            feedOther.setIsFaved(1);
        } else {
            feedOther.setIsFaved(0);
        }
    }

    /**
     * 是否是精选微博
     */
    public boolean isSelected() {
        if (feedOther != null)
            return feedOther.getIsSelected() == 1;
        else
            return false;
    }

    /**
     * 是否赞过
     */
    public boolean isLike() {
        if (feedOther != null)
            return feedOther.getIsLiked() == 1;
        else
            return false;
    }

    /**
     * 是否有图片
     */
    public boolean hasImage() {
        // Types 1, 11 and 3 carry images. Type 3 is also a punch type and 11 is also a plan type,
        // so such items have both an image and punch data.
        int msg_type = feedMeta.getFeedType();
        return (msg_type == 1 || msg_type == 11 || msg_type == 3);
    }

    /**
     * 是否有打卡信息
     */
    public boolean hasPunch() {
        // True for punch types 2, 9 and 3, and for plan types 10, 12 and 11.
        return isPunchType() || isPlanType();
    }

    /**
     * 是否是打卡消息类型的微博(有feed上有打卡信息)
     */
    private boolean isPunchType() {
        int msg_type = feedMeta.getFeedType();
        return (msg_type == 2 || msg_type == 9 || msg_type == 3);
    }

    /**
     * 是否是plan_type类型
     */
    private boolean isPlanType() {
        int msg_type = feedMeta.getFeedType();
        return (msg_type == 10 || msg_type == 12 || msg_type == 11);
    }

    /**
     * 是否被当前的用户荐过
     */
    public boolean isRecommendBySelf() {
        if (feedOther != null)
            return feedOther.getIsReced() == 1;
        else
            return false;
    }

    /**
     * 当前微博是否为文章类型
     */
    public boolean isBlogType() {
        return feedMeta.getFeedType() == 13;
    }

    /**
     * 当前微博是否为视频类型
     */
    public boolean isVideoType() {
        return feedMeta.getFeedType() == 15;
    }

    /**
     * Does not check the current flag, so like(true) twice raises the count by 2.
     */
    public void like(boolean like) {
        if (like) {
            feedOther.setIsLiked(1);
            increaseLikeCount();
        } else {
            feedOther.setIsLiked(0);
            decreaseLikeCount();
        }
    }

    public void setLikeType(int is_like) {
        feedOther.setIsLiked(is_like);
    }

    public void increaseLikeCount() {
        increaseLikeCount(1);
    }

    public void increaseLikeCount(int likeCount) {
        feedOther.setLikeCount(feedOther.getLikeCount() + likeCount);
    }

    public void decreaseLikeCount() {
        decreaseLikeCount(1);
    }

    /**
     * Clamps at zero. With 1 like, decreaseLikeCount(3) computes -2 and stores 0.
     */
    public void decreaseLikeCount(int likeCount) {
        int newLikeCount = feedOther.getLikeCount() - likeCount;
        if (newLikeCount >= 0) {
            feedOther.setLikeCount(newLikeCount);
        } else {
            feedOther.setLikeCount(0);
        }
    }

    public boolean hasComment() {
        return feedOther.getCommentCount() > 0;
    }

    public void increaseCommentCount() {
        increaseCommentCount(1);
    }

    public void increaseCommentCount(int commentCount) {
        feedOther.setCommentCount(feedOther.getCommentCount() + commentCount);
    }

    public void decreaseCommentCount() {
        decreaseCommentCount(1);
    }

    /**
     * Same clamping as for likes: 2 comments minus 5 stores 0.
     */
    public void decreaseCommentCount(int commentCount) {
        int newCommentCount = feedOther.getCommentCount() - commentCount;
        if (newCommentCount >= 0) {
            feedOther.setCommentCount(newCommentCount);
        } else {
            feedOther.setCommentCount(0);
        }
    }

    public boolean isAlreadyFav() {
        return feedOther != null && 1 == feedOther.getIsFaved();
    }

    /**
     * Only 13 and 15 have their own labels; every other type, including -1, is labelled as a
     * status.
     */
    public String getMsgTypeStr() {
        String str;
        switch (this.feedMeta.getFeedType()) {
            case 13:
                str = "文章";
                break;
            case 15:
                str = "视频";
                break;
            default:
                str = "状态";
                break;
        }
        return str;
    }

    /**
     * Acts only when the requested state differs from the current one. Flipping from 0 to reced
     * moves recommendCount from 4 to 5, while repeating true leaves it at 5. The count is not
     * clamped on the way down.
     */
    public void setIsRecommend(boolean isRecommend) {
        if (isRecommendBySelf() != isRecommend) {
            if (isRecommend) {
                feedOther.setIsReced(1);
            } else {
                feedOther.setIsReced(0);
            }
            feedOther.setRecommendCount(feedOther.getRecommendCount() + (isRecommend ? 1 : -1));
        }
    }

    /**
     * Types 19, 20 and 21 are ad kinds; getLogOfType() gives their labels for logging.
     */
    public boolean isAd() {
        int msg_type = feedMeta.getFeedType();
        return msg_type == 19 || msg_type == 20 || msg_type == 21;
    }

    public String getLogOfType() {
        int msg_type = feedMeta.getFeedType();
        String log;
        switch (msg_type) {
            case 19:
                log = "feed类广告";
                break;
            case 20:
                log = "大banner";
                break;
            case 21:
                log = "小banner";
                break;
            case 15:
                log = "视频";
                break;
            case 13:
                log = "文章";
                break;
            default:
                log = "普通feed";
                break;
        }
        return log;
    }

    public boolean isFirstShow() {
        return feedOther.getFirstShow() == 1;
    }

    public void setIsLiked(boolean isLiked) {
        if (feedOther != null) {
            feedOther.setIsLiked(isLiked ? 1 : 0);
        }
    }

    public boolean isExperienceShare() {
        return feedOther.getIsExperience() == 1;
    }

    public MetaModelWrapper getMeta() {
        return feedMeta;
    }

    public void setMeta(MetaModelWrapper metaModel) {
        this.feedMeta = metaModel;
    }

    /**
     * Always returns null here.
     */
    public String getRelatedUid() {
        return null;
    }

    @FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType
    public int getFeedType() {
        return feedMeta.getFeedType();
    }

    public void setFeedType(int feedType) {
        feedMeta.setFeedType(feedType);
    }

    public long getCreatedAt() {
        return this.feedMeta.getCreatedAt();
    }

    public void setCreatedAt(long createdAt) {
        this.feedMeta.setCreatedAt(createdAt);
    }

    /**
     * Returns the empty string rather than throwing when no meta block is present.
     */
    public String getFeedId() {
        return this.feedMeta == null ? "" : this.feedMeta.getFeedId();
    }

    public void setFeedId(String postFeedId) {
        feedMeta.setFeedId(postFeedId);
    }

    /**
     * The count getters guarded this way return 0 when feedOther is missing; getRecommendCount()
     * and getViewCount() are not guarded.
     */
    public int getCommentCount() {
        return this.feedOther == null ? 0 : this.feedOther.getCommentCount();
    }

    public void setCommentCount(int commentCount) {
        this.feedOther.setCommentCount(commentCount);
    }

    public int getIsLikedValue() {
        return feedOther.getIsLiked();
    }

    public int getLikeCount() {
        return this.feedOther == null ? 0 : this.feedOther.getLikeCount();
    }

    public void setLikeCount(int likeCount) {
        if (feedOther != null) {
            feedOther.setLikeCount(likeCount);
        }
    }

    public String getLabel() {
        return this.feedMeta.getLabel();
    }

    public int getRecommendCount() {
        return feedOther.getRecommendCount();
    }

    public List<MetaModel.TagEntity> getTags() {
        return getMeta().getTags();
    }

    public int getShareCount() {
        return feedOther == null ? 0 : feedOther.getShareCount();
    }

    public void shareCountIncrease() {
        feedOther.shareCountIncrease();
    }

    public void setIsFaved(int isFaved) {
        feedOther.setIsFaved(isFaved);
    }

    public String getRecommendFrom() {
        return feedOther.getRecommendFrom();
    }

    public String getAddress() {
        return feedMeta.getAddress();
    }

    public int getViewCount() {
        return feedOther.getViewCount();
    }

    public FeedUserWrapper getFeedUser() {
        return feedUser;
    }

    public void setFeedUser(FeedUserWrapper user) {
        this.feedUser = user;
    }

    /**
     * Builds a new author wrapper from user, copying identity and follow fields and keeping user
     * as the cached UserResult. A null user throws.
     */
    public void setFeedUser(UserResult user) {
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

    /**
     * Video items list their image from the meta's list image; all others use the main image.
     */
    public String getImageForList() {
        return isVideoType() ? getMeta().getImageList() : getMeta().getImage();
    }

    public FeedOther getFeedOther() {
        return feedOther;
    }

    public void setFeedOther(FeedOther feedOther) {
        this.feedOther = feedOther;
    }

    public List<UserResult> getLikeUsers() {
        return likes;
    }

    public void setLikeUsers(List<UserResult> likeUsers) {
        this.likes = likeUsers;
    }

    public List<UserResult> getRecommendUsers() {
        return recs;
    }

    public void setRecommendUsers(List<UserResult> recommendUsers) {
        this.recs = recommendUsers;
    }

    public List<Comment> getAllCommentList() {
        return comments;
    }

    public void setAllCommentList(List<Comment> allCommentList) {
        this.comments = allCommentList;
    }

    public List<Comment> getHotCommentList() {
        return hotComments;
    }

    public void setHotCommentList(List<Comment> hotCommentList) {
        this.hotComments = hotCommentList;
    }

    /**
     * Treats an item as fully loaded once an author has been set.
     */
    public boolean hasBaseData() {
        return getFeedUser() != null;
    }
}
