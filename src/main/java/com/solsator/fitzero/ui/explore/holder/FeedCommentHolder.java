/*
 * Shows one comment in a feed's comment list and lets the user open the commenter's profile and
 * like or unlike the comment. One factory builds the holder for the normal list (listType 1) and
 * another for the hot list (listType 2); the constructor binds the views and wires the clicks.
 * bindComment fills every view from a Comment and remembers it in comment. Taps on the like area
 * call the feed repository and, on success, update the like count and flag in the Comment model,
 * then refresh the icon and number if the holder still shows that comment. onFeedCommentEvent
 * applies like state that arrives as an Otto event for the same feed and comment id.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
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
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FeedCommentEvent;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.CommentRichTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import rx.functions.Action0;

public class FeedCommentHolder extends BaseHolder implements View.OnClickListener {

    /**
     * Uid of the feed these comments belong to. It is sent with every like request and compared
     * against incoming events.
     */
    private String feedUid;

    @Bind(R.id.feed_comment_title)
    LinearLayout mFeedCommentTitle;

    @Bind(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;

    @Bind(R.id.feed_detail_username)
    TextView mFeedDetailUsername;

    @Bind(R.id.feed_detail_time)
    TextView mFeedDetailTime;

    @Bind(R.id.feed_detail_comment_like_number) // 评论的点赞数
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

    @Bind(R.id.feed_replay_comment_del_icon) // 回复的评论有可能被删除小叉号
    ImageView mFeedReplayCommentDelIcon;

    @Bind(R.id.feed_comment_replay_to_comment_layout) // 包含删除的小叉号的布局
    LinearLayout mFeedCommentReplayToCommentLayout;

    @Bind(R.id.feed_detail_comment_like_layout)
    LinearLayout mFeedDetailCommentLikeLayout;

    @Bind(R.id.feed_detail_user_layout)
    LinearLayout mFeedDetailUserLayout;

    public static FeedCommentHolder create(Context context, String feedUid, ViewGroup parent, View.OnClickListener onClickListener, String feedType) {
        // Normal list: listType 1. feedType is kept so that a like on a VIDEO feed is logged under
        // the video subject.
        return new FeedCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_comment, parent, false), onClickListener, feedUid, 1, feedType);
    }

    public static FeedCommentHolder createHot(Context context, String feedUid, ViewGroup parent, View.OnClickListener onClickListener) {
        // Hot list: listType 2 with an empty feedType, so likes from here are logged as article or
        // feed according to fromArticle alone.
        return new FeedCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_comment, parent, false), onClickListener, feedUid, 2, "");
    }

    // 2 为热门评论列表
    private int listType;
    /**
     * The comment currently shown. It is null until the first bindComment and is replaced by
     * onFeedCommentEvent when a matching event arrives.
     */
    private Comment comment;

    /**
     * 是否是从文章过来的
     */
    private boolean fromArticle;

    //feed type
    private String feedType;

    /**
     * itemView must come from a layout that holds every bound id, because ButterKnife.bind must
     * succeed before the listeners below are set on those fields.
     */
    public FeedCommentHolder(@NonNull View itemView, View.OnClickListener onClickListener, String feedUid, int listType, String feedType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.feedUid = feedUid;
        this.listType = listType;
        this.feedType = feedType;
        // The root row goes to the caller's listener, which can read the Comment from the root's
        // tag; the user area is handled here in onClick.
        mFeedCommentRoot.setOnClickListener(onClickListener);
        mFeedDetailUserLayout.setOnClickListener(this);
    }

    public void bindComment(Comment comment, int position, boolean fromArticle) {
        this.comment = comment;
        this.fromArticle = fromArticle;
        // Hot lists write the hot flag and the row position into the Comment object itself, so any
        // holder of the same object, such as the root tag, sees them too.
        if (listType == 2) {
            this.comment.setHotType(true);
            this.comment.setCommentPosition(position);
        }
        mFeedCommentRoot.setTag(this.comment);

        // The section header shows only on the first row of the hot list. Every other row hides
        // it, including position 0 of the normal list, so a recycled holder that showed it before
        // is reset.
        if (position == 0 && listType == 2) {
            mFeedCommentTitle.setVisibility(View.VISIBLE);
            mFeedCommentTitleText.setText("热门评论");
        } else {
            mFeedCommentTitle.setVisibility(View.GONE);
        }

        mFeedDetailAvatar.setAvatar(comment.getUid(), comment.getAvatar(), comment.getVerify());
        mFeedDetailUsername.setText(comment.getUsername());

        // A count of 0 or below hides the number instead of showing 0; a count of 3 shows "3".
        if (comment.getCommentLikeCount() > 0) {
            mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
            mFeedDetailCommentLikeNumber.setText(String.valueOf(comment.getCommentLikeCount()));
        } else {
            mFeedDetailCommentLikeNumber.setVisibility(View.GONE);
        }
        mFeedCommentText.setText(comment.getText());
        // The like listener is this holder, so a tap always acts on whichever comment is bound at
        // that moment.
        mFeedDetailCommentLikeLayout.setOnClickListener(this);
        if(comment.isCommentLike()){
            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_is_liked);
        }else {
            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_like_image_selector);
        }
        // The quoted reply text shows for a reply and for a reply whose target was deleted; the
        // small delete icon shows only in the deleted case.
        if (comment.isReplyTo() || comment.isReplyToDel()) { // 有回复txt 给回复赋值 否则回复区域隐藏掉
            mFeedCommentReplayToCommentLayout.setVisibility(View.VISIBLE);
            mFeedCommentReplayToComment.setText(comment.getInReplyToText());
            if (comment.isReplyToDel()) {
                mFeedReplayCommentDelIcon.setVisibility(View.VISIBLE);
            } else {
                mFeedReplayCommentDelIcon.setVisibility(View.GONE);
            }
        } else {
            mFeedCommentReplayToCommentLayout.setVisibility(View.GONE);
        }
        mFeedDetailTime.setText(TimeUtils.getFeedTime(comment.getCreatedAt()));
    }

    public void onCommentBound(@NonNull Comment comment) {
    }

    @Override
    public void bindData(@NonNull Object data) {
        // bindData only forwards to the empty onCommentBound hook and does not fill the views,
        // which bindComment does. It throws ClassCastException when data is not a Comment.
        onCommentBound((Comment) data);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole switch. There is no early return, so
        // exit is reached for every id.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.feed_detail_user_layout:
                // comment is null before the first bind, so a tap on the user area does nothing
                // then.
                if (comment != null) {
                    ProfileActivity.start(itemView.getContext(), comment.getUid());
                }
                break;
            case R.id.feed_detail_comment_like_layout:
                // The current like flag picks the request: a liked comment is unliked, and any
                // other comment is liked.
                if (comment.isCommentLike()) {
                    unlikeComment();
                } else {
                    likeComment();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void likeComment() {
        // The comment is captured now because the holder may be rebound to another comment before
        // the response arrives; the model update still goes to the comment that was tapped.
        final Comment likedComment = comment;
        // The like area stays disabled while the request runs, so repeated taps cannot send
        // duplicate requests. The Action0 below and onFailure both enable it again.
        mFeedDetailCommentLikeLayout.setEnabled(false);
        RepositoryFactory.getFeedRepo()
                .addCommentLike(feedUid, comment.getCommentId())
                .getObservable(true)
                .c(new Action0() {
                    @Override
                    public void call() {
                        mFeedDetailCommentLikeLayout.setEnabled(true);
                    }
                }).b(new ApiSubscriber<Void>() {
            @Override
            public void onSuccess(Void data) {
                onLikeSucceeded(data);
            }

            public void onLikeSucceeded(Void data) {
                // VIDEO feeds log the video subject. Other feeds log article when fromArticle was
                // set at bind time, and feed otherwise.
                if("VIDEO".equals(feedType)) {
                    Analytics.logger.event("对评论点赞").put("所属主体", "视频").track();
                }else {
                    Analytics.logger.event("对评论点赞").put("所属主体",fromArticle ? "文章" : "feed").track();
                }
                // Example: a count of 3 becomes 4 and the flag becomes 1, and the number view then
                // shows "4".
                likedComment.setCommentLikeCount(likedComment.getCommentLikeCount()+1);
                likedComment.setCommentIsLike(1);
                // Views change only when the holder still shows the same Comment object, so a
                // recycled row is not overwritten with another comment's state.
                if (likedComment == comment && (mFeedDetailCommentLikeNumber != null || mFeedDetailCommentLikeBtn != null)) {
                    mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_is_liked);
                    mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
                    mFeedDetailCommentLikeNumber.setText(String.valueOf(comment.getCommentLikeCount()));
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                super.onFailure(e);
                mFeedDetailCommentLikeLayout.setEnabled(true);
            }
        });
    }

    private void unlikeComment() {
        final Comment likedComment = comment;
        mFeedDetailCommentLikeLayout.setEnabled(false);
        RepositoryFactory.getFeedRepo()
                .delCommentLike(feedUid, comment.getCommentId())
                .getObservable(true)
                .c(new Action0() {
                    @Override
                    public void call() {
                        mFeedDetailCommentLikeLayout.setEnabled(true);
                    }
                })
                .b(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // Success here undoes a like, although the helper shares its name with the
                        // like path.
                        onLikeSucceeded(data);
                    }

                    public void onLikeSucceeded(Void data) {
                        // Example: a count of 1 becomes 0 and the flag becomes 0. Because the
                        // count is no longer above 0, the number view is hidden, matching
                        // bindComment.
                        likedComment.setCommentLikeCount(likedComment.getCommentLikeCount() - 1);
                        likedComment.setCommentIsLike(0);
                        if (likedComment == comment && (mFeedDetailCommentLikeNumber != null || mFeedDetailCommentLikeBtn != null)) {
                            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_like_image_selector);
                            if(comment.getCommentLikeCount() > 0){
                                mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
                                mFeedDetailCommentLikeNumber.setText(String.valueOf(comment.getCommentLikeCount()));
                            }else {
                                mFeedDetailCommentLikeNumber.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        super.onFailure(e);
                        mFeedDetailCommentLikeLayout.setEnabled(true);
                    }
                });
    }

    @Subscribe
    public void onFeedCommentEvent(FeedCommentEvent event) {
        LogUtils.d("corwin", "FeedDetailActivity onEvent FeedEvent:" + event);
        // Events are ignored when they are null, when their feed uid is empty or different, or
        // when the comment id differs. A match replaces comment with the event's Comment.
        if (event != null && !TextUtils.isEmpty(event.mFeedUid)
                && event.mFeedUid.equals(feedUid)
                && event.mComment.getCommentId() == comment.getCommentId()) {
            comment = event.mComment;
            // Only the like number and icon are refreshed, by the same rules as bindComment; the
            // text, reply and time keep what the last bind set.
            if (comment.getCommentLikeCount() > 0) {
                mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
                mFeedDetailCommentLikeNumber.setText(String.valueOf(comment.getCommentLikeCount()));
            } else {
                mFeedDetailCommentLikeNumber.setVisibility(View.GONE);
            }
            if (comment.isCommentLike()) {
                mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_is_liked);
            } else {
                mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_like_image_selector);
            }
        }

    }

}
