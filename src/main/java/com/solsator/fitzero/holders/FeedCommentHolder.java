/*
 * Shows one comment in a feed's detail list, either the common list or the hot list, and handles
 * taps on its author area and like button. The constructor binds the row's views, sends taps on
 * the whole row to a caller-supplied listener, and keeps author and like taps for itself.
 * bindComment must run before a tap reaches onClick, because it stores the comment that onClick
 * and likeComment read and it decides whether the like area listens at all. A like request runs on
 * an IO thread and its result is applied on the main thread, but only to views that still show the
 * same comment.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.Comment;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.view.CommentRichTextView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.TimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 显示 Feed 详情中评论的 View Holder
 */
public class FeedCommentHolder extends BaseViewHolder implements View.OnClickListener {

    private Comment comment;
    @Bind(R.id.feed_comment_title)
    LinearLayout mFeedCommentTitle;
    @Bind(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;
    @Bind(R.id.feed_detail_username)
    TextView mFeedDetailUsername;
    @Bind(R.id.feed_detail_time)
    TextView mFeedDetailTime;
    @Bind(R.id.feed_detail_comment_like_number)
    TextView mFeedDetailCommentLikeNumber;
    @Bind(R.id.feed_comment_text)
    CommentRichTextView mFeedCommentText;
    @Bind(R.id.feed_comment_root)
    LinearLayout mFeedCommentRoot;
    @Bind(R.id.feed_comment_replay_to_comment)
    TextView mFeedCommentReplayToComment;
    @Bind(R.id.feed_comment_title_text)
    TextView mFeedCommentTitleText;
    @Bind(R.id.feed_detail_comment_like_btn)
    ImageView mFeedDetailCommentLikeBtn;
    @Bind(R.id.feed_replay_comment_del_icon)
    ImageView mFeedReplayCommentDelIcon;
    @Bind(R.id.feed_comment_replay_to_comment_layout)
    LinearLayout mFeedCommentReplayToCommentLayout;
    @Bind(R.id.feed_detail_comment_like_layout)
    LinearLayout mFeedDetailCommentLikeLayout;
    @Bind(R.id.feed_detail_user_layout)
    LinearLayout mFeedDetailUserLayout;
    private String feedId;
    private boolean isArticleSource;

    @Override
    public void bindData(@NonNull Object data) {
        // Casts the item to Comment, so any other type throws ClassCastException, and passes it on
        // to onCommentBound.
        onCommentBound((Comment) data);
    }

    // 1: 通用评论列表, 2: 热门评论列表
    private int listType;

    public FeedCommentHolder(@NonNull View view, View.OnClickListener clickListener, String id, int type) {
        // Views must be bound before the listeners are attached, since the fields are null until
        // ButterKnife fills them. The row root goes to the caller's listener, while the author
        // area always routes to this holder's onClick.
        super(view);
        ButterKnife.bind(this, view);
        this.feedId = id;
        listType = type;
        mFeedCommentRoot.setOnClickListener(clickListener);
        mFeedDetailUserLayout.setOnClickListener(this);
    }

    //通用评论列表
    public static FeedCommentHolder createCommon(Context context, String feedId, ViewGroup parent, View.OnClickListener clickListener) {
        // Both factories inflate the same layout against the parent, for its layout params,
        // without attaching it. They differ only in the list type they pass on.
        return new FeedCommentHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_feed_detail_comment, parent, false), clickListener, feedId, 1);
    }

    //热门评论列表
    public static FeedCommentHolder createHot(Context context, String feedId, ViewGroup parent, View.OnClickListener clickListener) {
        // Type 2 makes bindComment flag comments as hot and show the section title on the first
        // one.
        return new FeedCommentHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_feed_detail_comment, parent, false), clickListener, feedId, 2);
    }

    //设置content 内容
    public void bindComment(Comment comment, int hotCommentCount, boolean isArticleSource) {
        // The comment is kept in a field because onClick and likeComment use it later.
        // isArticleSource only labels the analytics event sent after a successful like.
        this.comment = comment;
        this.isArticleSource = isArticleSource;
        // In the hot list the comment model itself is marked hot and given its position, so
        // anything reading it from the row tag sees those values.
        if (listType == 2) {
            this.comment.setHotType(true);
            this.comment.setCommentPosition(hotCommentCount);
        }
        // The tag lets the listener given to the constructor, which receives the root view on a
        // tap, recover the comment that was tapped.
        mFeedCommentRoot.setTag(this.comment);
        // Only the first hot row shows the section header. A hot-list row with hotCommentCount 0
        // shows 热门评论, count 1 hides it, and a common-list row hides it for any count. Hiding it
        // explicitly matters because a reused row may still show the header from an earlier bind.
        if (hotCommentCount == 0 && listType == 2) {
            mFeedCommentTitle.setVisibility(View.VISIBLE);
            mFeedCommentTitleText.setText("热门评论");
        } else {
            mFeedCommentTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(comment.getAvatar())) {
            ImageLoader.loadImage(mFeedDetailAvatar, comment.getAvatar());
        } else {
            // Without an avatar URL, the placeholder drawable is drawn into a 100 by 100 bitmap
            // and cropped to a circle before it is set on the avatar view.
            Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(
                    itemView.getContext().getResources().getDrawable(R.drawable.placeholder_avatar_normal), 100, 100);
            bitmap = BitmapUtils.createCircleBitmapFromSource(bitmap);
            mFeedDetailAvatar.setImageBitmap(bitmap);
        }
        mFeedDetailUsername.setText(comment.getUsername());
        mFeedDetailAvatar.setMedalType(comment.getMedalType());
        // The count appears only when it is positive: 0 hides the label, 3 shows "3".
        if (comment.getCommentLikeCount() > 0) {
            mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
            mFeedDetailCommentLikeNumber.setText(String.valueOf(comment.getCommentLikeCount()));
        } else {
            mFeedDetailCommentLikeNumber.setVisibility(View.GONE);
        }
        mFeedCommentText.setText(comment.getText());
        //评论点赞按钮
        if (comment.isCommentLike()) {
            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_is_liked);
            mFeedDetailCommentLikeLayout.setOnClickListener(null);
        } else {
            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_like_normal);
            //没有点赞才能设置点赞按钮的监听事件
            mFeedDetailCommentLikeLayout.setOnClickListener(this);
        }
        // The quoted reply block shows for a reply or for a reply to a deleted comment, and the
        // delete icon shows only in the second case. With neither flag set, the block is hidden.
        if (!comment.isReplyTo() && !comment.isReplyToDel()) {
            mFeedCommentReplayToCommentLayout.setVisibility(View.GONE);
        } else {
            mFeedCommentReplayToCommentLayout.setVisibility(View.VISIBLE);
            mFeedCommentReplayToComment.setText(comment.getInReplyToText());
            if (comment.isReplyToDel()) {
                mFeedReplayCommentDelIcon.setVisibility(View.VISIBLE);
            } else {
                mFeedReplayCommentDelIcon.setVisibility(View.GONE);
            }
        }
        mFeedDetailTime.setText(TimeUtils.getFeedTime(comment.getCreatedAt()));

    }

    public void onCommentBound(@NonNull Comment comment) {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both cases read the comment set by bindComment. The user layout checks it for null,
        // while the like layout only listens after bindComment has set a comment.
        switch (v.getId()) {
            case R.id.feed_detail_user_layout:
                if (comment != null) {
                    ProfileFragment2.launch(itemView.getContext(), comment.getUid());
                }
                break;
            case R.id.feed_detail_comment_like_layout:
                likeComment();
                // The analytics event is sent when the tap happens, before the request result is
                // known.
                Analytics.getInstance().onEvent(itemView.getContext(), "statusdetail_comment_thumbup_click");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //点赞
    private void likeComment() {
        // The button stays disabled and the layout has no click listener while the request runs.
        // Only the failure callback restores them.
        final Comment likedComment = comment;
        mFeedDetailCommentLikeBtn.setEnabled(false);
        mFeedDetailCommentLikeLayout.setOnClickListener(null);
        // subscribeOn moves the request onto an IO thread, and observeOn brings both callbacks
        // back to the main thread, where the views may be touched.
        FeedApi.CommentApi.likeComment(feedId, likedComment.getCommentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                Analytics2.EventBuilder.create("对评论点赞")
                                        .put("所属主体", isArticleSource ? "文章" : "feed")
                                        .send();

                                // The model is updated even when the row now shows another
                                // comment, so a later bind of this comment shows it as liked. For
                                // example, a count of 4 becomes 5 and the liked flag becomes 1.
                                likedComment.setCommentLikeCount(likedComment.getCommentLikeCount() + 1);
                                likedComment.setCommentIsLike(1);
                                if (likedComment == comment && (mFeedDetailCommentLikeNumber != null || mFeedDetailCommentLikeBtn != null)) {
                                    mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_is_liked);
                                    mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
                                    mFeedDetailCommentLikeNumber.setText(String.valueOf(comment.getCommentLikeCount()));
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the model is left unchanged. If the row still shows
                                // the same comment, the button and listener are restored so the
                                // user can tap again.
                                throwable.printStackTrace();
                                if (likedComment == comment) {
                                    mFeedDetailCommentLikeBtn.setEnabled(true);
                                    mFeedDetailCommentLikeLayout.setOnClickListener(FeedCommentHolder.this);
                                }
                            }
                        }
                );
    }
}
