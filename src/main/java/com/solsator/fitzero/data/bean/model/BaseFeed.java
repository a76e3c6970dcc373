/*
 * Base model of a feed post that keeps like, follow and comment state in step across instances
 * with the same feed id. Each instance registers its own EventHandler on the Otto bus when
 * constructed. The follow and like setters act only on a real change: they notify local Observers
 * for view updates, then post a FeedEvent. Handlers on other instances apply that event through
 * the same setters while mDoNotPostEvent is set, so those instances update their views without
 * posting again.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.models.MetaModel;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

public class BaseFeed implements Serializable {


    //id
    @SerializedName("feed_uid")
    protected String mFeedId;
    //用户id
    @SerializedName("uid")
    protected String mUserId;
    //用户头像
    @SerializedName("avatar")
    protected String mAvatarUrl;
    //用户名字
    @SerializedName("username")
    protected String mUserName;
    //用户签名
    @SerializedName("signature")
    protected String mSignature;
    //是否认证，空串为不认证
    @SerializedName("verify")
    protected String mVerify;
    //是否关注
    @SerializedName("is_following")
    protected int mIsFollowed;
    //图片uri
    @SerializedName("image")
    protected String mImageUrl;

    //文本
    @SerializedName("text")
    protected String mText;
    //贴纸id
    @SerializedName("sticker_id")
    protected long mStickerId;
    //贴纸名
    @SerializedName("sticker_name")
    protected String mStickerName;

    //点赞情况
    @SerializedName("is_liked")
    protected int mIsLiked;
    //点赞人数
    @SerializedName("like_count")
    protected int mLikeCount;

    //评论数
    @SerializedName("comment_count")
    protected int mCommentCount;

    @SerializedName("label")
    protected String mLabel;
    @SerializedName("attr")
    protected MetaModel.AttrEntity mAttr;

    /**
     * Each new instance, including one built by Gson through this no-arg constructor, registers a
     * fresh EventHandler, which holds a reference to this feed.
     */
    public BaseFeed() {
        BusUtils.register(new EventHandler());
    }

    /**
     * 用于点赞等状态改变后通知相关的控件去更新
     */
    private final Observable mObservable = new Observable() {
        // java.util.Observable notifies only when its changed flag is set, and setChanged is
        // protected, so this override sets the flag first; each call then reaches every observer
        // with a null argument.
        @Override
        public void notifyObservers() {
            setChanged();
            super.notifyObservers();
        }
    };

    public void addObserver(Observer observer) {
        mObservable.addObserver(observer);
    }

    public void deleteObserver(Observer observer) {
        mObservable.deleteObserver(observer);
    }

    private void notifyObservers() {
        mObservable.notifyObservers();
    }

    /**
     * 为 true 时关注和点赞不发出事件，处理收到的事件时使用
     */
    private boolean mDoNotPostEvent;

    /**
     * Skipped while mDoNotPostEvent is true, which only the event handler sets.
     */
    private void postEvent(FeedEvent event) {
        if (!mDoNotPostEvent) {
            BusUtils.mainThreadPost(event);
        }
    }

    /**
     * 接收并处理同一帖子的关注、点赞、评论事件
     */
    private class EventHandler {

        @Subscribe
        public void onEvent(FeedEvent event) {

            // A feed without an id ignores all events. The sender's own handler also receives its
            // follow or like event, but its state already matches, so the setter does nothing.
            if (getFeedId() == null || !getFeedId().equals(event.getFeedId())) {
                //说明不是同一个帖子，不处理
                return;
            }

            //更新状态，期间不再发出事件
            mDoNotPostEvent = true;
            // Example: copies A and B of feed "42" are unliked with 5 likes; A.setIsLiked(true)
            // makes A 6 and posts; B's handler then sets B to liked with 6 and notifies B's
            // observers without posting.
            switch (event.getType()) {
                case FOLLOW:
                    setIsFollowed(event.isFollow());
                    break;
                case LIKE:
                    setIsLiked(event.isLiked());
                    break;
                case COMMENT:
                    // A comment event moves the count by one either way; setCommentCount notifies
                    // observers but never posts.
                    setCommentCount(getCommentCount() + (event.isAddComment() ? 1 : -1));
                    break;
                default:
                    break;
            }
            // Reset only after the switch, so no setter call above can post.
            mDoNotPostEvent = false;
        }
    }

    public String getFeedId() {
        return mFeedId;
    }

    public void setFeedId(String feedId) {
        this.mFeedId = feedId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public String getVerify() {
        return mVerify;
    }

    public void setVerify(String verify) {
        this.mVerify = verify;
    }

    public boolean isFollowed() {
        return mIsFollowed == 1;
    }

    public int getIsFollowed() {
        return mIsFollowed;
    }

    /**
     * Returns early when unchanged, so a repeated call neither notifies nor posts; the event
     * carries the new state.
     */
    public void setIsFollowed(boolean isFollowed) {
        if (isFollowed() != isFollowed) {
            mIsFollowed = isFollowed ? 1 : 0;
            notifyObservers();
            postEvent(FeedEvent.createFollowEvent(getFeedId(), isFollowed()));
        }
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public long getStickerId() {
        return mStickerId;
    }

    public void setStickerId(long stickerId) {
        this.mStickerId = stickerId;
    }

    /**
     * A sticker id of 0, the default when sticker_id is absent, means no sticker.
     */
    public boolean isSticker() {
        return mStickerId != 0;
    }

    public String getStickerName() {
        return mStickerName;
    }

    public void setStickerName(String stickerName) {
        this.mStickerName = stickerName;
    }

    public boolean isLiked() {
        return mIsLiked == 1;
    }

    public int getIsLiked() {
        return mIsLiked;
    }

    /**
     * Moves mLikeCount with the flag, e.g. unliked with 5 likes becomes liked with 6;
     * setLikeCount, in contrast, writes the number without notifying.
     */
    public void setIsLiked(boolean isLiked) {
        if (isLiked() != isLiked) {
            mIsLiked = isLiked ? 1 : 0;
            mLikeCount += isLiked ? 1 : -1;
            notifyObservers();
            postEvent(FeedEvent.createLikeEvent(getFeedId(), isLiked()));
        }
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(int likeCount) {
        this.mLikeCount = likeCount;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    /**
     * Notifies only on a real change and posts no FeedEvent, so this class never sends COMMENT
     * events itself.
     */
    public void setCommentCount(int commentCount) {
        if (mCommentCount != commentCount) {
            mCommentCount = commentCount;
            notifyObservers();
        }
    }

    /**
     * {@link #getImageRatio()} <br/>
     * {@link #getImageType()} <br/>
     *
     * @return 当前图片的显示比例
     */
    public int getRatio() {
        // A missing attr gives 0, which both switches below map to the 1:1 default.
        return mAttr == null ? 0 : mAttr.getImage_ratio();
    }

    /**
     * @return 当前图片的显示比例, format : "3:4" || "3:2" || "1:1"
     */
    public String getImageRatio() {
        // Ratio code 1 is 3:2 and code 2 is 3:4; any other code, including 0, falls back to 1:1.
        // getImageType uses the same mapping, so the two need to stay in step.
        switch (getRatio()) {
            case 1:
                return "3:2";

            case 2:
                return "3:4";

            default:
                return "1:1";
        }

    }

    public ImageType getImageType() {
        switch (getRatio()) {
            case 1:
                return ImageType.FEED_LARGE_3_2;

            case 2:
                return ImageType.FEED_LARGE_3_4;

            default:
                return ImageType.FEED_LARGE_1_1;
        }
    }

    /**
     * Applies the ImageType chosen from the ratio to the raw image URL; ImageType does the
     * formatting itself.
     */
    public String getFormatImageUrl() {
        return getImageType().formatUrl(getImageUrl());
    }

    public String getLabel() {
        return mLabel;
    }
}
