/*
 * Connects a CommentViewHolder to its inflated row. The constructor finds each view by id, stores
 * it in the holder's field, and attaches click listeners that call the holder's handler methods.
 * The five clickable views are also kept here so unbind can detach their listeners. unbind clears
 * every holder field and listener and may run only once; a second call throws.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a repeated call.
   */
  private CommentViewHolder target;

  /**
   * These five are kept so unbind can remove the listeners it set, because it clears the matching
   * holder fields first.
   */
  private View userLayoutView;
  private View commentLikeLayoutView;
  private View commentTextView;
  private View replyToCommentLayoutView;
  private View commentRootView;

  @UiThread
  public CommentViewHolder_ViewBinding(final CommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the typed variants also throw on a
    // type mismatch, naming the field in the message.
    target.mFeedCommentTitleText = Utils.findRequiredViewAsType(source, R.id.feed_comment_title_text, "field 'mFeedCommentTitleText'", TextView.class);
    target.mSplitLineBlue = Utils.findRequiredView(source, R.id.split_line_blue, "field 'mSplitLineBlue'");
    target.mFeedCommentTitle = Utils.findRequiredViewAsType(source, R.id.feed_comment_title, "field 'mFeedCommentTitle'", LinearLayout.class);
    target.mFeedDetailAvatar = Utils.findRequiredViewAsType(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'", AvatarView.class);
    target.mFeedDetailUsername = Utils.findRequiredViewAsType(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'", TextView.class);
    target.mFeedDetailTime = Utils.findRequiredViewAsType(source, R.id.feed_detail_time, "field 'mFeedDetailTime'", TextView.class);
    // Each clickable view is looked up once, cast into the holder field, saved for unbind and then
    // given a listener.
    View view = Utils.findRequiredView(source, R.id.feed_detail_user_layout, "field 'mFeedDetailUserLayout' and method 'OnClickUserLayout'");
    target.mFeedDetailUserLayout = Utils.castView(view, R.id.feed_detail_user_layout, "field 'mFeedDetailUserLayout'", LinearLayout.class);
    userLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickUserLayout(clickedView);
      }
    });
    target.mFeedDetailCommentLikeBtn = Utils.findRequiredViewAsType(source, R.id.feed_detail_comment_like_btn, "field 'mFeedDetailCommentLikeBtn'", ImageView.class);
    target.mFeedDetailCommentLikeNumber = Utils.findRequiredViewAsType(source, R.id.feed_detail_comment_like_number, "field 'mFeedDetailCommentLikeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_detail_comment_like_layout, "field 'mFeedDetailCommentLikeLayout' and method 'OnClickLikeLayout'");
    target.mFeedDetailCommentLikeLayout = Utils.castView(view, R.id.feed_detail_comment_like_layout, "field 'mFeedDetailCommentLikeLayout'", LinearLayout.class);
    commentLikeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLikeLayout(clickedView);
      }
    });
    // The text and the root both call onClickCommentRootAndText, so a tap on either opens the
    // reply dialog for the comment itself.
    view = Utils.findRequiredView(source, R.id.feed_comment_text, "field 'mFeedCommentText' and method 'onClickCommentRootAndText'");
    target.mFeedCommentText = Utils.castView(view, R.id.feed_comment_text, "field 'mFeedCommentText'", RichTextView.class);
    commentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCommentRootAndText(clickedView);
      }
    });
    target.mFeedReplayCommentDelIcon = Utils.findRequiredViewAsType(source, R.id.feed_replay_comment_del_icon, "field 'mFeedReplayCommentDelIcon'", ImageView.class);
    target.mFeedCommentReplayToComment = Utils.findRequiredViewAsType(source, R.id.feed_comment_replay_to_comment, "field 'mFeedCommentReplayToComment'", RichTextView.class);
    // This layout calls onClickCommentLayout, which passes replyTo as true.
    view = Utils.findRequiredView(source, R.id.feed_comment_replay_to_comment_layout, "field 'mFeedCommentReplayToCommentLayout' and method 'onClickCommentLayout'");
    target.mFeedCommentReplayToCommentLayout = Utils.castView(view, R.id.feed_comment_replay_to_comment_layout, "field 'mFeedCommentReplayToCommentLayout'", LinearLayout.class);
    replyToCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCommentLayout(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_comment_root, "field 'mFeedCommentRoot' and method 'onClickCommentRootAndText'");
    target.mFeedCommentRoot = Utils.castView(view, R.id.feed_comment_root, "field 'mFeedCommentRoot'", LinearLayout.class);
    commentRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCommentRootAndText(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewHolder target = this.target;
    // Guards against a second unbind. target is nulled before any field is cleared, so the guard
    // holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references any view of the row.
    target.mFeedCommentTitleText = null;
    target.mSplitLineBlue = null;
    target.mFeedCommentTitle = null;
    target.mFeedDetailAvatar = null;
    target.mFeedDetailUsername = null;
    target.mFeedDetailTime = null;
    target.mFeedDetailUserLayout = null;
    target.mFeedDetailCommentLikeBtn = null;
    target.mFeedDetailCommentLikeNumber = null;
    target.mFeedDetailCommentLikeLayout = null;
    target.mFeedCommentText = null;
    target.mFeedReplayCommentDelIcon = null;
    target.mFeedCommentReplayToComment = null;
    target.mFeedCommentReplayToCommentLayout = null;
    target.mFeedCommentRoot = null;

    // Listeners are removed through the saved views, since the holder fields were already cleared
    // above; each saved reference is then dropped.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    commentLikeLayoutView.setOnClickListener(null);
    commentLikeLayoutView = null;
    commentTextView.setOnClickListener(null);
    commentTextView = null;
    replyToCommentLayoutView.setOnClickListener(null);
    replyToCommentLayoutView = null;
    commentRootView.setOnClickListener(null);
    commentRootView = null;
  }
}
