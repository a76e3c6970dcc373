/*
 * Wires a FeedTimeLineBadgeHolder to its item view. bind lets the base binder run first, then
 * looks up each required view by id, casts it into the holder's field and attaches debounced click
 * listeners that call the holder's handlers; unbind clears the same four fields after the base
 * binder has cleared its own.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class FeedTimeLineBadgeHolder$$ViewBinder<T extends com.solsator.fitzero.holders.FeedTimeLineBadgeHolder> extends com.solsator.fitzero.holders.FeedTimeLineBaseHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the base binder first keeps the base holder's views bound before this class adds its
    // own lookups.
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the field and the click handler, so the description names both uses
    // in the failure message for a missing view.
    view = finder.findRequiredView(source, R.id.badgeContainerLinearLayout, "field 'mBadgeContainerLinearLayout' and method 'showBadgeDialog'");
    target.mBadgeContainerLinearLayout = finder.castView(view, R.id.badgeContainerLinearLayout, "field 'mBadgeContainerLinearLayout'");
    // The debouncing listener collapses rapid repeated taps, so a double tap does not call
    // showBadgeDialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.showBadgeDialog();
        }
      });
    target.mBadgeIconImageView = finder.castView(finder.findRequiredView(source, R.id.badgeIconImageView, "field 'mBadgeIconImageView'"), R.id.badgeIconImageView, "field 'mBadgeIconImageView'");
    target.mTitleTextView = finder.castView(finder.findRequiredView(source, R.id.titleTextView, "field 'mTitleTextView'"), R.id.titleTextView, "field 'mTitleTextView'");
    target.mContentTextView = finder.castView(finder.findRequiredView(source, R.id.contentTextView, "field 'mContentTextView'"), R.id.contentTextView, "field 'mContentTextView'");
    // The root view is looked up only to attach the detail click; no holder field keeps it.
    view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.jumpFeedDetail();
        }
      });
    // The share layout only gets a listener here; this binder assigns no field for it.
    view = finder.findRequiredView(source, R.id.shareLinearLayout, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.share();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the four fields set in bind are cleared; the click listeners stay attached to their
    // views.
    target.mBadgeContainerLinearLayout = null;
    target.mBadgeIconImageView = null;
    target.mTitleTextView = null;
    target.mContentTextView = null;
  }
}
