/*
 * Wires the badge holder's views and click handlers to its item view. The constructor first lets
 * the base binding run. It then looks up each required view by id, casts it to the field's type,
 * and attaches debouncing click listeners that call showBadgeDialog and jumpFeedDetail. unbind
 * reverses this, and it may run only once.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class FeedTimeLineBadgeHolder_ViewBinding extends FeedTimeLineBaseHolder_ViewBinding {
  /**
   * Set to null by unbind, and that null is the guard that rejects a second unbind.
   */
  private FeedTimeLineBadgeHolder target;

  private View badgeContainerView;
  private View rootView;

  @UiThread
  public FeedTimeLineBadgeHolder_ViewBinding(final FeedTimeLineBadgeHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.badgeContainerLinearLayout, "field 'mBadgeContainerLinearLayout' and method 'showBadgeDialog'");
    target.mBadgeContainerLinearLayout = Utils.castView(view, R.id.badgeContainerLinearLayout, "field 'mBadgeContainerLinearLayout'", LinearLayout.class);
    badgeContainerView = view;
    // The listener captures the final target parameter. This is why unbind must detach it to
    // release the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBadgeDialog();
      }
    });
    target.mBadgeIconImageView = Utils.findRequiredViewAsType(source, R.id.badgeIconImageView, "field 'mBadgeIconImageView'", ExImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'mContentTextView'", TextView.class);
    // The root view backs only a click method and no field, so just its reference is kept for
    // later detaching.
    view = Utils.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpFeedDetail();
      }
    });
  }

  @Override
  public void unbind() {
    FeedTimeLineBadgeHolder target = this.target;
    // A second unbind on the same binding throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mBadgeContainerLinearLayout = null;
    target.mBadgeIconImageView = null;
    target.mTitleTextView = null;
    target.mContentTextView = null;

    // Removing the listeners drops the views' references to the holder through the anonymous
    // classes.
    this.badgeContainerView.setOnClickListener(null);
    this.badgeContainerView = null;
    this.rootView.setOnClickListener(null);
    this.rootView = null;

    // The base unbind runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
