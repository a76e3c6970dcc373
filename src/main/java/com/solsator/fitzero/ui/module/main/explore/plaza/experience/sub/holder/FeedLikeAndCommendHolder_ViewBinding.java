/*
 * Connects FeedLikeAndCommendHolder's two buttons to its fields and its click methods, and undoes
 * both on unbind. Each button is looked up as required and cast to its widget class. The found
 * view is kept in a field so unbind can remove its click listener later.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.experience.sub.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.widget.LikeButton;
import com.solsator.fitzero.ui.widget.CommentButton;

public class FeedLikeAndCommendHolder_ViewBinding implements Unbinder {
  private FeedLikeAndCommendHolder target;

  private View view2131296379;

  private View view2131296365;

  @UiThread
  public FeedLikeAndCommendHolder_ViewBinding(final FeedLikeAndCommendHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'mFeedLikeBtn' and method 'onClickLike'");
    target.mFeedLikeBtn = Utils.castView(view, R.id.btn_like, "field 'mFeedLikeBtn'", LikeButton.class);
    view2131296379 = view;
    // ButterKnife's debouncing listener forwards to onClickLike and drops clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike(p0);
      }
    });
    // Same wiring for the comment button, forwarding to onClickComment.
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mFeedCommentBtn' and method 'onClickComment'");
    target.mFeedCommentBtn = Utils.castView(view, R.id.btn_comment, "field 'mFeedCommentBtn'", CommentButton.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedLikeAndCommendHolder target = this.target;
    // A second unbind throws, since the first one nulls target here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedLikeBtn = null;
    target.mFeedCommentBtn = null;

    // Listeners are removed through the stored views, not the target's fields, because those
    // fields were nulled just above.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
