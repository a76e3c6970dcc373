/*
 * Binds the views of a comment row to the fields of a CommentSessionHolder and clears them again.
 * bind looks up each of the eight views by resource id inside source through the finder, which
 * requires every one of them to be present. It then casts each view to its field's type. The
 * quoted field names travel with both calls, so a missing or mistyped view is reported by name.
 * unbind nulls the same eight fields, so afterwards the holder holds no view references.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.CommentRichTextView;

public class CommentSessionHolder$$ViewBinder<T extends CommentSessionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup. The lookup and the cast get the same id, so a failure
    // in either names the same view and field.
    view = finder.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    target.mFeedDetailAvatar = finder.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    view = finder.findRequiredView(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    target.mFeedDetailUsername = finder.castView(view, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    view = finder.findRequiredView(source, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    target.mFeedDetailTime = finder.castView(view, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    view = finder.findRequiredView(source, R.id.feed_detail_comment_like_btn, "field 'mFeedDetailCommentLikeBtn'");
    target.mFeedDetailCommentLikeBtn = finder.castView(view, R.id.feed_detail_comment_like_btn, "field 'mFeedDetailCommentLikeBtn'");
    view = finder.findRequiredView(source, R.id.feed_detail_comment_like_number, "field 'mFeedDetailCommentLikeNumber'");
    target.mFeedDetailCommentLikeNumber = finder.castView(view, R.id.feed_detail_comment_like_number, "field 'mFeedDetailCommentLikeNumber'");
    view = finder.findRequiredView(source, R.id.feed_comment_text, "field 'mFeedCommentText'");
    target.mFeedCommentText = finder.castView(view, R.id.feed_comment_text, "field 'mFeedCommentText'");
    view = finder.findRequiredView(source, R.id.feed_detail_comment_like_layout, "field 'mFeedDetailCommentLikeLayout'");
    target.mFeedDetailCommentLikeLayout = finder.castView(view, R.id.feed_detail_comment_like_layout, "field 'mFeedDetailCommentLikeLayout'");
    view = finder.findRequiredView(source, R.id.feed_detail_user_layout, "field 'mFeedDetailUserLayout'");
    target.mFeedDetailUserLayout = finder.castView(view, R.id.feed_detail_user_layout, "field 'mFeedDetailUserLayout'");
  }

  @Override public void unbind(T target) {
    target.mFeedDetailAvatar = null;
    target.mFeedDetailUsername = null;
    target.mFeedDetailTime = null;
    target.mFeedDetailCommentLikeBtn = null;
    target.mFeedDetailCommentLikeNumber = null;
    target.mFeedCommentText = null;
    target.mFeedDetailCommentLikeLayout = null;
    target.mFeedDetailUserLayout = null;
  }
}
