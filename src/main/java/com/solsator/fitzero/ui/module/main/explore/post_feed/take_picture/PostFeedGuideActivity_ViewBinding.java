/*
 * Binds the guide screen's three views into its activity's fields and routes taps on the OK button
 * to onClickOK; unbind reverses both. The one-argument constructor looks views up in the window's
 * decor view, so it must run after the activity's content view is set. unbind may be called only
 * once, since a second call throws.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PostFeedGuideActivity_ViewBinding implements Unbinder {
  private PostFeedGuideActivity target;

  /**
   * Held here only so unbind can detach its listener, because the button has no field on the
   * activity.
   */
  private View mBtnOk;

  @UiThread
  public PostFeedGuideActivity_ViewBinding(PostFeedGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostFeedGuideActivity_ViewBinding(final PostFeedGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mTvGuideHeader = Utils.findRequiredViewAsType(source, R.id.tv_guide_header, "field 'mTvGuideHeader'", TextView.class);
    target.mTvGuideFooter = Utils.findRequiredViewAsType(source, R.id.tv_guide_footer, "field 'mTvGuideFooter'", TextView.class);
    target.mRvGuideFeeds = Utils.findRequiredViewAsType(source, R.id.rv_guide_feeds, "field 'mRvGuideFeeds'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOK'");
    mBtnOk = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not run
    // onClickOK twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFeedGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeat unbind fail at the null check above.
    this.target = null;

    target.mTvGuideHeader = null;
    target.mTvGuideFooter = null;
    target.mRvGuideFeeds = null;

    mBtnOk.setOnClickListener(null);
    mBtnOk = null;
  }
}
