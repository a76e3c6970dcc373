/*
 * Looks up each of the fourteen views of a comment row by id and stores it in the matching field
 * of a FeedCommentHolder, then clears all of those fields again on unbind. ButterKnife.bind in the
 * holder constructor calls bind with the row view as source. The string passed with each lookup
 * names the target field, and the finder uses it in the error it raises for a missing or mistyped
 * view.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

/**
 * The type parameter lets one binder fill a FeedCommentHolder or any subclass of it, because it
 * only touches fields declared in FeedCommentHolder.
 */
public class FeedCommentHolder$$ViewBinder<T extends FeedCommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup: each required view is found first, then cast to
        // the declared type of its field. A missing id stops binding with an exception, so any
        // field after it stays unset.
        View view;
        view = finder.findRequiredView(source, R.id.feed_comment_title, "field 'mFeedCommentTitle'");
        target.mFeedCommentTitle = finder.castView(view, R.id.feed_comment_title, "field 'mFeedCommentTitle'");
        view = finder.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
        target.mFeedDetailAvatar = finder.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
        view = finder.findRequiredView(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
        target.mFeedDetailUsername = finder.castView(view, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
        view = finder.findRequiredView(source, R.id.feed_detail_time, "field 'mFeedDetailTime'");
        target.mFeedDetailTime = finder.castView(view, R.id.feed_detail_time, "field 'mFeedDetailTime'");
        view = finder.findRequiredView(source, R.id.feed_detail_comment_like_number, "field 'mFeedDetailCommentLikeNumber'");
        target.mFeedDetailCommentLikeNumber = finder.castView(view, R.id.feed_detail_comment_like_number, "field 'mFeedDetailCommentLikeNumber'");
        view = finder.findRequiredView(source, R.id.feed_comment_text, "field 'mFeedCommentText'");
        target.mFeedCommentText = finder.castView(view, R.id.feed_comment_text, "field 'mFeedCommentText'");
        // The root layout has to be filled here because the holder constructor attaches the
        // caller's click listener to it right after binding.
        view = finder.findRequiredView(source, R.id.feed_comment_root, "field 'mFeedCommentRoot'");
        target.mFeedCommentRoot = finder.castView(view, R.id.feed_comment_root, "field 'mFeedCommentRoot'");
        view = finder.findRequiredView(source, R.id.feed_comment_replay_to_comment, "field 'mFeedCommentReplayToComment'");
        target.mFeedCommentReplayToComment = finder.castView(view, R.id.feed_comment_replay_to_comment, "field 'mFeedCommentReplayToComment'");
        view = finder.findRequiredView(source, R.id.feed_comment_title_text, "field 'mFeedCommentTitleText'");
        target.mFeedCommentTitleText = finder.castView(view, R.id.feed_comment_title_text, "field 'mFeedCommentTitleText'");
        view = finder.findRequiredView(source, R.id.feed_detail_comment_like_btn, "field 'mFeedDetailCommentLikeBtn'");
        target.mFeedDetailCommentLikeBtn = finder.castView(view, R.id.feed_detail_comment_like_btn, "field 'mFeedDetailCommentLikeBtn'");
        view = finder.findRequiredView(source, R.id.feed_replay_comment_del_icon, "field 'mFeedReplayCommentDelIcon'");
        target.mFeedReplayCommentDelIcon = finder.castView(view, R.id.feed_replay_comment_del_icon, "field 'mFeedReplayCommentDelIcon'");
        view = finder.findRequiredView(source, R.id.feed_comment_replay_to_comment_layout, "field 'mFeedCommentReplayToCommentLayout'");
        target.mFeedCommentReplayToCommentLayout = finder.castView(view, R.id.feed_comment_replay_to_comment_layout, "field 'mFeedCommentReplayToCommentLayout'");
        view = finder.findRequiredView(source, R.id.feed_detail_comment_like_layout, "field 'mFeedDetailCommentLikeLayout'");
        target.mFeedDetailCommentLikeLayout = finder.castView(view, R.id.feed_detail_comment_like_layout, "field 'mFeedDetailCommentLikeLayout'");
        view = finder.findRequiredView(source, R.id.feed_detail_user_layout, "field 'mFeedDetailUserLayout'");
        target.mFeedDetailUserLayout = finder.castView(view, R.id.feed_detail_user_layout, "field 'mFeedDetailUserLayout'");
    }

    /**
     * Setting every field to null drops the holder's references to the row's views. Those fields
     * must not be used again until bind runs once more.
     */
    @Override
    public void unbind(T target) {
        target.mFeedCommentTitle = null;
        target.mFeedDetailAvatar = null;
        target.mFeedDetailUsername = null;
        target.mFeedDetailTime = null;
        target.mFeedDetailCommentLikeNumber = null;
        target.mFeedCommentText = null;
        target.mFeedCommentRoot = null;
        target.mFeedCommentReplayToComment = null;
        target.mFeedCommentTitleText = null;
        target.mFeedDetailCommentLikeBtn = null;
        target.mFeedReplayCommentDelIcon = null;
        target.mFeedCommentReplayToCommentLayout = null;
        target.mFeedDetailCommentLikeLayout = null;
        target.mFeedDetailUserLayout = null;
    }
}
