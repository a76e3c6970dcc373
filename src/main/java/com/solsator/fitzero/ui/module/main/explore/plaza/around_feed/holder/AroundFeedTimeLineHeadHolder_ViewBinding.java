/*
 * Wires the holder's annotated fields and its click handler to views in the inflated row. The
 * constructor looks up each required view by id, casts it and stores it on the target. It then
 * attaches a debouncing click listener to both the frame and the text view, so a click on either
 * one calls lookOverMoreOnClick. unbind reverses all of this exactly once, clearing the target's
 * fields and detaching both listeners.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.widget.ScrollingUsersView;

public class AroundFeedTimeLineHeadHolder_ViewBinding implements Unbinder {
  private AroundFeedTimeLineHeadHolder target;

  private View flSeeMoreView;

  private View tvSeeMoreView;

  @UiThread
  public AroundFeedTimeLineHeadHolder_ViewBinding(final AroundFeedTimeLineHeadHolder target,
      View source) {
    this.target = target;


    target.mSuvAroundFeedFragmentHeader = Utils.findRequiredViewAsType(source, R.id.suv_around_feed_fragment_header, "field 'mSuvAroundFeedFragmentHeader'", ScrollingUsersView.class);

    View view;
    // The description string is used only in the error raised when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.fl_see_more, "field 'mFlSeeMore' and method 'lookOverMoreOnClick'");
    target.mFlSeeMore = Utils.castView(view, R.id.fl_see_more, "field 'mFlSeeMore'", FrameLayout.class);
    // The view reference is kept so that unbind can remove its listener even after the target's
    // fields have been cleared.
    flSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookOverMoreOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'lookOverMoreOnClick'");
    tvSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookOverMoreOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AroundFeedTimeLineHeadHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuvAroundFeedFragmentHeader = null;
    target.mFlSeeMore = null;

    flSeeMoreView.setOnClickListener(null);
    flSeeMoreView = null;
    tvSeeMoreView.setOnClickListener(null);
    tvSeeMoreView = null;
  }
}
