/*
 * Binds FeedDetailActivity's views, its back-button click and a tooltip string when constructed,
 * and releases the view references and listener in unbind. Each required lookup fails with an
 * exception naming the field when the id is absent or the view has a different type.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.feed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.CommentBottomView;
import com.solsator.fitzero.ui.widget.SoftKeyboardListenerRelativeLayout;

public class FeedDetailActivity_ViewBinding implements Unbinder {
  private FeedDetailActivity target;

  private View titleIvBackView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  @UiThread
  public FeedDetailActivity_ViewBinding(FeedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedDetailActivity_ViewBinding(final FeedDetailActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitle'", TextView.class);
    target.mFavIcon = Utils.findRequiredViewAsType(source, R.id.action_image_2, "field 'mFavIcon'", ImageView.class);
    target.mShareIcon = Utils.findRequiredViewAsType(source, R.id.action_image_1, "field 'mShareIcon'", ImageView.class);
    target.mCommentBottomView = Utils.findRequiredViewAsType(source, R.id.input_comment_bottom_view, "field 'mCommentBottomView'", CommentBottomView.class);
    target.mFeedDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_detail_recycler_view, "field 'mFeedDetailRecyclerView'", RecyclerView.class);
    target.mSoftKeyboardListenerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.softKeyboardListenerRelativeLayout, "field 'mSoftKeyboardListenerRelativeLayout'", SoftKeyboardListenerRelativeLayout.class);
    View view;
    // The back view is kept in a field so unbind can detach its listener.
    // DebouncingOnClickListener ignores a click that follows too soon after another.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onBackClick'");
    titleIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // mShareTooltipsMsg is resolved once here and is not reset in unbind.
    target.mShareTooltipsMsg = res.getString(R.string.feed_detail_share_tooltips_msg);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFavIcon = null;
    target.mShareIcon = null;
    target.mCommentBottomView = null;
    target.mFeedDetailRecyclerView = null;
    target.mSoftKeyboardListenerRelativeLayout = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
  }
}
