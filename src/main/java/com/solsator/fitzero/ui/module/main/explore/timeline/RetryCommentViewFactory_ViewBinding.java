/*
 * Binds RetryCommentViewFactory's annotated fields to views found under the inflated row, and
 * wires the delete and retry buttons to their click methods through ButterKnife's debouncing
 * listener. The two view fields keep the clicked views so unbind can detach their listeners. A
 * missing required view makes the find call throw during binding.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class RetryCommentViewFactory_ViewBinding implements Unbinder {
  private RetryCommentViewFactory target;

  private View view2131296478;
  private View view2131297497;

  @UiThread
  public RetryCommentViewFactory_ViewBinding(final RetryCommentViewFactory target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, naming the field in the
    // error.
    target.mIvFeedImage = Utils.findRequiredViewAsType(source, R.id.iv_feed_image, "field 'mIvFeedImage'", ExImageView.class);
    view = Utils.findRequiredView(source, R.id.deleteCommentImageView, "field 'mDeleteCommentImageView' and method 'deleteRetryCommentView'");
    target.mDeleteCommentImageView = Utils.castView(view, R.id.deleteCommentImageView, "field 'mDeleteCommentImageView'", ImageView.class);
    view2131296478 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteRetryCommentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.retrySendCommentImageView, "field 'mRetrySendCommentImageView' and method 'retrySendComment'");
    target.mRetrySendCommentImageView = Utils.castView(view, R.id.retrySendCommentImageView, "field 'mRetrySendCommentImageView'", ImageView.class);
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retrySendComment();
      }
    });
    target.mCommentDescTextView = Utils.findRequiredViewAsType(source, R.id.commentDescTextView, "field 'mCommentDescTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetryCommentViewFactory target = this.target;
    // A second unbind call is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFeedImage = null;
    target.mDeleteCommentImageView = null;
    target.mRetrySendCommentImageView = null;
    target.mCommentDescTextView = null;

    // Listeners are cleared so the views stop holding the target through their click callbacks.
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
  }
}
