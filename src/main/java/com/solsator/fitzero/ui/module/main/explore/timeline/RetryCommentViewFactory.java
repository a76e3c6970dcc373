/*
 * Inflates and binds one retry row for a comment that failed to send, showing the feed thumbnail
 * and a message chosen by the failure type. The row is tagged with the feed uid so callers can
 * find it. Each create call makes its own instance, which holds the comment text, reply target and
 * feed uid that the click handlers use. Delete removes the row. Retry resends the comment, and on
 * success removes the row and posts a comment-added event on the bus.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.biz.ImageUrlUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.widget.ExImageView;

import rx.functions.Action0;

/**
 * Description:评论重试view factory
 */
public class RetryCommentViewFactory {
  private long mReplayToId;
  private String mCommentContent;
  private String mFeedUid;

  @BindView(R.id.iv_feed_image)
  ExImageView mIvFeedImage;
  @BindView(R.id.deleteCommentImageView)
  ImageView mDeleteCommentImageView;
  @BindView(R.id.retrySendCommentImageView)
  ImageView mRetrySendCommentImageView;
  @BindView(R.id.commentDescTextView)
  TextView mCommentDescTextView;

  View mRetryCommentView;

  private RetryCommentViewFactory(Context mContext, String feedUid) {
    this.mFeedUid = feedUid;
    // Inflated with a null parent, so the caller must attach the returned view itself.
    mRetryCommentView = LayoutInflater.from(mContext).inflate(R.layout.item_feed_time_line_comment_retry, null);
    ButterKnife.bind(this, mRetryCommentView);
  }

  public static View create(Context mContext, String feedUid, long replayToId, FeedTimeLineEvent.CommentFailType commentFailType,
                            String commentContent, String commentFeedDetailImageUrl) {
    RetryCommentViewFactory retryCommentViewFactory = new RetryCommentViewFactory(mContext, feedUid);
    retryCommentViewFactory.setFeedImageUrl(commentFeedDetailImageUrl);
    retryCommentViewFactory.setRetryCommentContent(commentFailType, commentContent, replayToId);
    retryCommentViewFactory.mRetryCommentView.setTag(feedUid);
    return retryCommentViewFactory.mRetryCommentView;
  }

  private void setFeedImageUrl(String url) {
    if (!TextUtils.isEmpty(url)) {
      mIvFeedImage.setPlaceholderRes(R.drawable.placeholder_image);
      // The view has just been inflated and not laid out, so the measured width and height passed
      // here are 0.
      mIvFeedImage.load(ImageUrlUtils.getFormatUrl(url, mIvFeedImage.getMeasuredWidth(), mIvFeedImage.getMeasuredHeight()));
    } else {
      //feed无图，直接不显示
      mIvFeedImage.setVisibility(View.GONE);
    }
  }

  private void setRetryCommentContent(FeedTimeLineEvent.CommentFailType commentFailType, String commentContent, long replayToId) {
    // Empty text or a null type returns early, leaving the message blank and mCommentContent
    // unset, which a later retry would send as is.
    if (TextUtils.isEmpty(commentContent) || commentFailType == null) return;
    mCommentContent = commentContent;
    mReplayToId = replayToId;
    if (FeedTimeLineEvent.CommentFailType.checkFail.equals(commentFailType)) {
      // A comment rejected by the content check is not offered a resend, so only the delete action
      // stays visible.
      mRetrySendCommentImageView.setVisibility(View.GONE);
    }
    String desc = getContent(commentFailType, commentContent);
    mCommentDescTextView.setText(desc);
  }

  private String getContent(FeedTimeLineEvent.CommentFailType commentFailType, String commentContent) {
    String desc;
    // The null type was rejected earlier, so this switch never sees null. netFail and default
    // produce the same retry text, while checkFail says the comment has sensitive words.
    switch (commentFailType) {
      case netFail:
        desc = String.format("评论\"%s\"发送失败，请重试。", commentContent);
        break;
      case checkFail:
        desc = String.format("评论\"%s\"存在敏感词，发送失败。", commentContent);
        break;
      default:
        desc = String.format("评论\"%s\"发送失败，请重试。", commentContent);
        break;
    }
    return desc;
  }

  private void removeRetryCommentView(String feedUid) {
    // Removes this row itself, so other rows for the same feedUid stay. A detached row has a null
    // parent and is left as it is.
    LinearLayout parent = (LinearLayout) mRetryCommentView.getParent();
    if (parent == null) return;
    parent.removeView(mRetryCommentView);
  }

  @OnClick(R.id.deleteCommentImageView)
  public void deleteRetryCommentView() {
    removeRetryCommentView(mFeedUid);
  }

  @OnClick(R.id.retrySendCommentImageView)
  public void retrySendComment() {
    RepositoryFactory.getFeedRepo()
        .addComment(mFeedUid, mCommentContent, mReplayToId)
        .compose(RxSchedulers.<Resp<CommentAddResult>>applyIOToMainThreadSchedulers())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            // The button stays disabled while the request is in flight, which blocks duplicate
            // sends; doAfterTerminate re-enables it after success or error.
            mRetrySendCommentImageView.setEnabled(false);
          }
        })
        .doAfterTerminate(new Action0() {
          @Override
          public void call() {
            mRetrySendCommentImageView.setEnabled(true);
          }
        })
        .subscribe(new ApiSubscriber<Resp<CommentAddResult>>() {
          @Override
          public void onSuccess(Resp<CommentAddResult> commentAddResultResp) {
            // On success the row removes itself, then the bus event tells other listeners that a
            // comment was added to this feed.
            deleteRetryCommentView();
            BusUtils.mainThreadPost(FeedTimeLineEvent.createCommentMessage(mFeedUid, FeedTimeLineEvent.CommentType.add));
          }
        });
  }
}
