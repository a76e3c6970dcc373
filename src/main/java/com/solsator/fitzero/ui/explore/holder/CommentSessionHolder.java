/*
 * Shows one comment in a feed's comment list and lets the user open the commenter's profile or
 * toggle a like on that comment. create inflates the row layout and passes the feed id to the
 * constructor, where ButterKnife fills the view fields. bindData or bindComment then copy a
 * Comment into those views and store it as currentComment. Clicks on the user area and on the like
 * area both arrive at onClick, which branches on the view id. addLike and removeLike send a
 * request for the comment bound at click time, update that Comment on success, redraw only if it
 * is still shown, and post a FeedCommentEvent carrying the feed id and the comment.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.resource.ResourceUtils;
import com.solsator.fitzero.common.util.BusUtils;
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

import rx.functions.Action0;

/**
 * @描述 一轮评论
 */
public class CommentSessionHolder extends BaseHolder implements View.OnClickListener {
    @Bind(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;
    @Bind(R.id.feed_detail_username)
    TextView mFeedDetailUsername;
    @Bind(R.id.feed_detail_time)
    TextView mFeedDetailTime;
    @Bind(R.id.feed_detail_comment_like_btn)
    ImageView mFeedDetailCommentLikeBtn;
    @Bind(R.id.feed_detail_comment_like_number)
    TextView mFeedDetailCommentLikeNumber;
    @Bind(R.id.feed_comment_text)
    CommentRichTextView mFeedCommentText;
    @Bind(R.id.feed_detail_comment_like_layout)
    LinearLayout mFeedDetailCommentLikeLayout;
    @Bind(R.id.feed_detail_user_layout)
    LinearLayout mFeedDetailUserLayout;
    /**
     * Given at construction and never changed; every like request is sent with it together with
     * the comment id.
     */
    private String feedId;
    /**
     * Set by bindComment. The click handler reads this field when it runs; the like callbacks keep
     * the comment the request was sent for.
     */
    private Comment currentComment;

    @Override
    public void bindData(Object o) {
        // Casts without a check, so passing anything other than a Comment throws
        // ClassCastException.
        bindComment((Comment) o);
    }

    public CommentSessionHolder(@NonNull View view, String feedId) {
        super(view);
        // Field binding has to happen here, before any bind call touches the view fields.
        ButterKnife.bind(this, view);
        this.feedId = feedId;
    }

    public static CommentSessionHolder create(Context context, String feedId, ViewGroup parent) {
        // Inflates with attachToRoot false, so the parent supplies layout params but the view is
        // not added to it here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_detail_comment_session, parent, false);
        return new CommentSessionHolder(view, feedId);
    }

    public void bindComment(Comment comment) {
        // Stored first so that a later click, or a like callback still in flight, can tell which
        // comment the row shows now.
        this.currentComment = comment;

        mFeedDetailAvatar.setAvatar(null, comment.getAvatar(), comment.getVerify());
        mFeedDetailUsername.setText(comment.getUsername());
        mFeedDetailUserLayout.setOnClickListener(this);

        // A count of zero or below hides the number. For example, 0 shows nothing and 3 shows "3".
        if (comment.getCommentLikeCount() > 0) {
            mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
            mFeedDetailCommentLikeNumber.setText(String.valueOf(comment.getCommentLikeCount()));
        } else {
            mFeedDetailCommentLikeNumber.setVisibility(View.GONE);
        }
        mFeedDetailCommentLikeLayout.setOnClickListener(this);
        // A liked comment gets a fixed drawable; an unliked one gets a selector drawable, which
        // can change with the view's state.
        if (comment.isCommentLike()) {
            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_is_liked);
        } else {
            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_like_image_selector);
        }

        // A reply gets a colored prefix as the first rich-text argument. A plain comment passes
        // null there and turns null or empty text into "".
        if (comment.isReplyTo()) {
            SpannableString replyText = buildReplyText(comment);
            mFeedCommentText.appendRichText(replyText, comment.getText());
        } else {
            mFeedCommentText.appendRichText(null, TextUtils.isEmpty(comment.getText()) ? "" : comment.getText());
        }
        mFeedDetailTime.setText(TimeUtils.getFeedTime(comment.getCreatedAt()));
    }

    private SpannableString buildReplyText(Comment comment) {
        // The replied-to username must be non-null, because its length is read on the next line.
        SpannableString replyText = new SpannableString(String.format(ResourceUtils.getString(R.string.feed_detail_comment_to), comment.getInReplyToUsername()));
        int nameLen = comment.getInReplyToUsername().length();
        // Colors from index 0 up to the two-character literal's length plus the name length, end
        // exclusive. For a five-character name that covers indexes 0 to 6, whatever position the
        // format string gives the name.
        replyText.setSpan(new ForegroundColorSpan(Color.parseColor("#4e89af")),
                0, "回复".length() + nameLen,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return replyText;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole switch, so every path through it, matched
        // or not, reaches the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.feed_detail_user_layout:
                if (currentComment != null) {
                    ProfileActivity.start(itemView.getContext(), currentComment.getUid());
                }
                break;
            case R.id.feed_detail_comment_like_layout:
                // Chooses the request from the comment's current like flag. Each successful
                // request flips that flag, so consecutive clicks alternate between adding and
                // removing.
                if (currentComment.isCommentLike()) {
                    removeLike();
                } else {
                    addLike();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void addLike() {
        // Stays disabled while the request is pending, so repeated taps cannot send a second
        // request. The Action0 below and onFailure enable it again.
        mFeedDetailCommentLikeLayout.setEnabled(false);
        final Comment comment = currentComment;
        RepositoryFactory.getFeedRepo().addCommentLike(feedId, comment.getCommentId()).getObservable(true)
                .c(new Action0() {
                    @Override
                    public void call() {
                        mFeedDetailCommentLikeLayout.setEnabled(true);
                    }
                })
                .b(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Changes the model before the view. For example, count 4 becomes 5 and
                        // the flag becomes 1, so a later bindComment of this same object shows the
                        // liked state.
                        comment.setCommentLikeCount(comment.getCommentLikeCount() + 1);
                        comment.setCommentIsLike(1);
                        // Redraws only when the holder still shows this same Comment instance. If
                        // the row was rebound to another comment, only the model and the posted
                        // event change.
                        if (currentComment == comment && (mFeedDetailCommentLikeNumber != null || mFeedDetailCommentLikeBtn != null)) {
                            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_is_liked);
                            mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
                            mFeedDetailCommentLikeNumber.setText(String.valueOf(comment.getCommentLikeCount()));
                        }
                        //发送事件通知列表更新
                        BusUtils.mainThreadPost(new FeedCommentEvent(feedId, comment));
                    }

                    @Override
                    public void onFailure(OkHttpException error) {
                        super.onFailure(error);
                        // The base class handles the error first. The model is left untouched, so
                        // the icon and count keep their earlier state.
                        mFeedDetailCommentLikeLayout.setEnabled(true);
                    }
                });
    }

    private void removeLike() {
        mFeedDetailCommentLikeLayout.setEnabled(false);
        final Comment comment = currentComment;
        RepositoryFactory.getFeedRepo().delCommentLike(feedId, comment.getCommentId()).getObservable(true)
                .c(new Action0() {
                    @Override
                    public void call() {
                        mFeedDetailCommentLikeLayout.setEnabled(true);
                    }
                })
                .b(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // For example, a count of 1 becomes 0, which the branch below turns into a
                        // hidden number.
                        comment.setCommentLikeCount(comment.getCommentLikeCount() - 1);
                        comment.setCommentIsLike(0);
                        // Same identity check as in addLike, so a recycled row showing another
                        // comment is not redrawn.
                        if (currentComment == comment && (mFeedDetailCommentLikeNumber != null || mFeedDetailCommentLikeBtn != null)) {
                            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_like_image_selector);
                            if (comment.getCommentLikeCount() > 0) {
                                mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
                                mFeedDetailCommentLikeNumber.setText(String.valueOf(comment.getCommentLikeCount()));
                            } else {
                                mFeedDetailCommentLikeNumber.setVisibility(View.GONE);
                            }
                        }
                        //发送事件通知列表更新
                        BusUtils.mainThreadPost(new FeedCommentEvent(feedId, comment));
                    }

                    @Override
                    public void onFailure(OkHttpException error) {
                        super.onFailure(error);
                        mFeedDetailCommentLikeLayout.setEnabled(true);
                    }
                });
    }

}
