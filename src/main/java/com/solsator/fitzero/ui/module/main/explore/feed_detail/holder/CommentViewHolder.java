/*
 * Shows one comment row in a feed detail list: author, HTML text, an optional quoted reply, like
 * state and count, and time. bind stores the comment and then fills each part from it. The click
 * handlers read that stored comment, so they act on whatever bind last received. A click on the
 * author opens their profile directly; like and reply clicks go to an OnCommentClickListener and
 * are dropped when none is set.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by bind and read by every bind helper and click handler.
     */
    private Comment mComment;

    @BindView(R.id.feed_comment_title_text)
    TextView mFeedCommentTitleText;
    @BindView(R.id.split_line_blue)
    View mSplitLineBlue;
    @BindView(R.id.feed_comment_title)
    LinearLayout mFeedCommentTitle;
    @BindView(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;
    @BindView(R.id.feed_detail_username)
    TextView mFeedDetailUsername;
    @BindView(R.id.feed_detail_time)
    TextView mFeedDetailTime;
    @BindView(R.id.feed_detail_user_layout)
    LinearLayout mFeedDetailUserLayout;
    @BindView(R.id.feed_detail_comment_like_btn)
    ImageView mFeedDetailCommentLikeBtn;
    @BindView(R.id.feed_detail_comment_like_number)
    TextView mFeedDetailCommentLikeNumber;
    @BindView(R.id.feed_detail_comment_like_layout)
    LinearLayout mFeedDetailCommentLikeLayout;
    @BindView(R.id.feed_comment_text)
    RichTextView mFeedCommentText;
    @BindView(R.id.feed_replay_comment_del_icon)
    ImageView mFeedReplayCommentDelIcon;
    @BindView(R.id.feed_comment_replay_to_comment)
    RichTextView mFeedCommentReplayToComment;
    @BindView(R.id.feed_comment_replay_to_comment_layout)
    LinearLayout mFeedCommentReplayToCommentLayout;
    @BindView(R.id.feed_comment_root)
    LinearLayout mFeedCommentRoot;

    private OnCommentClickListener mOnCommentClickListener;

    public CommentViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields and hooks the @OnClick methods; until this runs, those fields
        // are null.
        ButterKnife.bind(this, itemView);
    }

    public static CommentViewHolder create(LayoutInflater inflater, ViewGroup parent){
        // attachToRoot is false so that the parent list can add the row itself.
        View view = inflater.inflate(R.layout.item_feed_detail_comment, parent, false);
        CommentViewHolder holder = new CommentViewHolder(view);
        return holder;
    }

    /**
     * mComment is assigned first because every helper below reads it rather than taking a
     * parameter.
     */
    public void bind(Comment comment) {
        mComment = comment;
        bindUserData();
        bindCommentText();
        bindReplyCommentData();
        bindCommentLikeData();
        bindCommentLikeNum();
        bindCommentCreateTime();
    }

    private void bindUserData() {
        mFeedDetailAvatar.setUser(mComment.getUid(), mComment.getAvatar(), mComment.getVerify());
        mFeedDetailUsername.setText(mComment.getUsername());
    }

    private void bindCommentLikeNum() {
        // A count of zero or less hides the number instead of showing it. For example, 3 shows "3"
        // and 0 shows nothing.
        if (mComment.getCommentLikeCount() > 0) {
            mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
            mFeedDetailCommentLikeNumber.setText(String.valueOf(mComment.getCommentLikeCount()));
        } else {
            mFeedDetailCommentLikeNumber.setVisibility(View.GONE);
        }
    }

    private void bindCommentText(){
        mFeedCommentText.setTextForHtmlContent(mComment.getText());
    }

    private void bindCommentLikeData(){
        if (mComment.isCommentLike()) {
            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_bottom_view_like_icon_liked);
        } else {
            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_bottom_view_like_icon_normal);
        }
    }

    private void bindReplyCommentData(){
        // The quoted block shows for a reply and also for a reply whose target was deleted; the
        // delete icon appears only in the second case. The lookup below uses the same id that
        // mFeedCommentReplayToComment is bound to.
        if (mComment.isReplyTo() || mComment.isReplyToDel()) {
            mFeedCommentReplayToCommentLayout.setVisibility(View.VISIBLE);
            RichTextView feedReplyCommentText = (RichTextView) mFeedCommentReplayToCommentLayout.findViewById(R.id.feed_comment_replay_to_comment);
            feedReplyCommentText.setTextForHtmlContent(mComment.getInReplyToText());
            if (mComment.isReplyToDel()) {
                mFeedReplayCommentDelIcon.setVisibility(View.VISIBLE);
            } else {
                mFeedReplayCommentDelIcon.setVisibility(View.GONE);
            }
        } else {
            mFeedCommentReplayToCommentLayout.setVisibility(View.GONE);
        }
    }

    private void bindCommentCreateTime(){
        mFeedDetailTime.setText(TimeUtils.getFeedTime(mComment.getCreatedAt()));
    }

    @OnClick(R.id.feed_detail_user_layout)
    public void OnClickUserLayout(View view){
        ProfileActivity.start(view.getContext(), mComment.getUid());
    }

    @OnClick(R.id.feed_detail_comment_like_layout)
    public void OnClickLikeLayout(View view){
        if (mOnCommentClickListener != null){
            if (mComment.isCommentLike()) {
                mOnCommentClickListener.delCommentLike(mComment);
            } else {
                mOnCommentClickListener.addCommentLike(mComment);
            }
        }
    }

    @OnClick(R.id.feed_comment_replay_to_comment_layout)
    public void onClickCommentLayout(View view) {
        if (mOnCommentClickListener != null) {
            mOnCommentClickListener.showReplyCommentDialog(view, mComment, true);
        }
    }

    @OnClick({R.id.feed_comment_root, R.id.feed_comment_text})
    public void onClickCommentRootAndText(View view) {
        if (mOnCommentClickListener != null) {
            mOnCommentClickListener.showReplyCommentDialog(view, mComment, false);
        }
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        mOnCommentClickListener = onCommentClickListener;
    }

    /**
     * Receives like and reply actions for the bound comment; replyTo tells whether the quoted
     * comment or the comment itself was tapped.
     */
    public interface OnCommentClickListener{
        void addCommentLike(Comment comment);

        void delCommentLike(Comment comment);

        void showReplyCommentDialog(View view, Comment replyToCommentOrComment, boolean replyTo);
    }
}
