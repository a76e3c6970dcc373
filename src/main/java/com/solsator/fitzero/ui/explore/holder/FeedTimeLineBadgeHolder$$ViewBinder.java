/*
 * Wires the badge timeline card's views and click handlers into a FeedTimeLineBadgeHolder, after
 * the base holder's bindings have run. bind looks up each required view in the source and stores
 * it in the matching holder field. It also attaches debounced listeners that forward clicks to
 * holder methods. unbind clears the same fields after the base unbind, so both methods must stay
 * in step with the holder's annotated fields.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import com.solsator.fitzero.R;

public class FeedTimeLineBadgeHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineBadgeHolder> extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineBaseHolder$$ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first so the shared card views are set before this subclass adds its
    // own.
    super.bind(finder, target, source);


    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id listed here.
    view = finder.findRequiredView(source, R.id.badgeContainerLinearLayout, "field 'mBadgeContainerLinearLayout' and method 'showBadgeDialog'");
    target.mBadgeContainerLinearLayout = finder.castView(view, R.id.badgeContainerLinearLayout, "field 'mBadgeContainerLinearLayout'");
    // The container view is both stored in a field and given a click listener that opens the badge
    // dialog.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.showBadgeDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.badgeIconImageView, "field 'mBadgeIconImageView'");
    target.mBadgeIconImageView = finder.castView(view, R.id.badgeIconImageView, "field 'mBadgeIconImageView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.titleTextView, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.contentTextView, "field 'mContentTextView'");
    target.mContentTextView = finder.castView(view, R.id.contentTextView, "field 'mContentTextView'");

    // The root view is looked up only for its click, so no field holds it and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.jumpFeedDetail();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are nulled; the click listeners stay on the views.
    super.unbind(target);
    target.mBadgeContainerLinearLayout = null;
    target.mBadgeIconImageView = null;
    target.mTitleTextView = null;
    target.mContentTextView = null;
  }
}
