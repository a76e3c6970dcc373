/*
 * Models one feed post whose follow, like and comment state is kept in step across every in-memory
 * copy of the same post. Each setter for those values acts only when the value really changes. It
 * then notifies local java.util.Observer listeners and, for follow and like, posts a FeedEvent on
 * the event bus. Every instance registers its own handler on the bus when constructed. That
 * handler applies events carrying the same feed id, with posting switched off while it runs so the
 * copy does not broadcast the change again.
 */
package com.solsator.fitzero.rebirth.model.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.LinkInAppUtils;
import com.squareup.otto.Subscribe;

import java.util.Observable;
import java.util.Observer;

public class BaseFeed extends FeedModel {

  @SerializedName("feed_uid")
  private String mFeedId;

  @SerializedName("uid")
  private String mUserId;

  @SerializedName("avatar")
  private String mAvatarUrl;

  @SerializedName("username")
  private String mUserName;

  @SerializedName("signature")
  private String mSignature;

  @SerializedName("verify")
  private String mVerify;

  @SerializedName("is_following")
  private int mIsFollowed;

  @SerializedName("image")
  private String mImageUrl;


  @SerializedName("text")
  private String mText;

  @SerializedName("sticker_id")
  private long mStickerId;

  @SerializedName("sticker_name")
  private String mStickerName;

  @SerializedName("is_liked")
  private int mIsLiked;

  @SerializedName("like_count")
  private int mLikeCount;

  @SerializedName("comment_count")
  private int mCommentCount;


  /**
   * True only while EventHandler is applying an incoming event. The setters it calls then notify
   * observers but post nothing back onto the bus.
   */
  private boolean mDoNotPostEvent;

  /**
   * java.util.Observable only delivers when its changed flag is set and clears the flag
   * afterwards. This override sets the flag first, so every call reaches the observers.
   */
  private final Observable mObservable = new Observable() {
    @Override
    public void notifyObservers() {
      this.setChanged();
      super.notifyObservers();
    }
  };

  /**
   * Each instance registers a fresh inner handler that holds a reference to this feed, so bus
   * events reach this object directly.
   */
  public BaseFeed() {
    BusUtils.register(new EventHandler());
  }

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
   * Suppressed while an update from the bus is being applied.
   */
  private void postEvent(FeedEvent event) {
    if (!mDoNotPostEvent) {
      BusUtils.mainThreadPost(event);
    }
  }

  private class EventHandler {

    @Subscribe
    public void onEvent(FeedEvent event) {
      // Feeds with a null id ignore all events. Otherwise only events whose id matches this feed
      // are applied.
      if (getFeedId() != null && getFeedId().equals(event.getFeedId())) {
        mDoNotPostEvent = true;

        switch (event.getType()) {
          case FOLLOW:
            setIsFollowed(event.isFollow());
            break;

          case LIKE:
            setIsLiked(event.isLiked());
            break;

          case COMMENT:
            // A comment event adds or removes exactly one comment through setCommentCount, which
            // notifies observers but posts no event.
            setCommentCount(getCommentCount() + (event.isAddComment() ? 1 : -1));
            break;

          default:
            break;
        }

        mDoNotPostEvent = false;
      }
    }

  }

  public String getFeedId() {
    return mFeedId;
  }

  public void setFeedId(String feedId) {
    mFeedId = feedId;
  }

  public String getUserId() {
    return mUserId;
  }

  public void setUserId(String userId) {
    mUserId = userId;
  }

  public String getAvatarUrl() {
    return mAvatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    mAvatarUrl = avatarUrl;
  }

  public String getUserName() {
    return mUserName;
  }

  public void setUserName(String userName) {
    mUserName = userName;
  }

  public String getSignature() {
    return mSignature;
  }

  public void setSignature(String signature) {
    mSignature = signature;
  }

  public String getVerify() {
    return mVerify;
  }

  public void setVerify(String verify) {
    mVerify = verify;
  }

  public boolean isFollowed() {
    return mIsFollowed == 1;
  }

  public int getIsFollowed() {
    return mIsFollowed;
  }

  public void setIsFollowed(boolean followed) {
    // Returns early when the state is unchanged, so a repeated event neither re-notifies nor
    // re-posts.
    if (isFollowed() != followed) {
      mIsFollowed = followed ? 1 : 0;
      notifyObservers();
      postEvent(FeedEvent.createFollowEvent(getFeedId(), isFollowed()));
    }
  }

  public String getImageUrl() {
    return mImageUrl;
  }

  public void setImageUrl(String imageUrl) {
    mImageUrl = imageUrl;
  }

  public String getText() {
    return mText;
  }

  public void setText(String text) {
    mText = text;
  }

  public long getStickerId() {
    return mStickerId;
  }

  /**
   * A sticker id of 0, the default when the field is absent, means the post has no sticker.
   */
  public boolean isSticker() {
    return mStickerId != 0;
  }

  public void setStickerId(long sticker_id) {
    mStickerId = sticker_id;
  }

  public String getStickerName() {
    return mStickerName;
  }

  public void setStickerName(String stickerName) {
    mStickerName = stickerName;
  }

  public boolean isLiked() {
    return mIsLiked == 1;
  }

  public void setIsLiked(boolean isLiked) {
    if (isLiked() != isLiked) {
      mIsLiked = isLiked ? 1 : 0;
      // The like count moves with the flag. For example, 10 likes with the flag going from false
      // to true gives 11, and going back gives 10 again.
      mLikeCount += isLiked ? 1 : -1;
      notifyObservers();
      postEvent(FeedEvent.createLikeEvent(getFeedId(), isLiked()));
    }
  }

  public int getIsLiked() {
    return mIsLiked;
  }

  public int getLikeCount() {
    return mLikeCount;
  }

  public void setLikeCount(int likeCount) {
    mLikeCount = likeCount;
  }

  public int getCommentCount() {
    return mCommentCount;
  }

  /**
   * Notifies observers only on a real change, and posts no bus event.
   */
  public void setCommentCount(int commentCount) {
    if (mCommentCount != commentCount) {
      mCommentCount = commentCount;
      notifyObservers();
    }
  }

  /**
   * When the sticker name is null or empty this returns the text alone. Otherwise it returns the
   * sticker link built from id and name, followed by the text.
   */
  public String getSickerNameAndText() {
    String stickerName = getStickerName();
    return TextUtils.isEmpty(stickerName) ?
        getText() :
        String.format("%s%s", LinkInAppUtils.getStickerHtmlLink(getStickerId(), stickerName), getText());
  }
}
