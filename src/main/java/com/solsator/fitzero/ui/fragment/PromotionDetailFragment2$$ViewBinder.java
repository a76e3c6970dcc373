/*
 * Binds the promotion detail fragment's views. bind looks up the recycler view and the issue-feed
 * button as required views, stores them on the target's fields, and gives the button a debouncing
 * click listener that calls target.jumpToIssueFeed. unbind nulls both fields so the target keeps
 * no view references once its view is gone.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PromotionDetailFragment2$$ViewBinder<T extends com.solsator.fitzero.ui.fragment.PromotionDetailFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promotionRecyclerView, "field 'mPromotionRecyclerView'");
    target.mPromotionRecyclerView = finder.castView(view, R.id.promotionRecyclerView, "field 'mPromotionRecyclerView'");
    // The description string names both the field and the click method, so a missing view is
    // reported against both bindings.
    view = finder.findRequiredView(source, R.id.issueFeed, "field 'mIssueFeed' and method 'jumpToIssueFeed'");
    target.mIssueFeed = finder.castView(view, R.id.issueFeed, "field 'mIssueFeed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.jumpToIssueFeed();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mPromotionRecyclerView = null;
    target.mIssueFeed = null;
  }
}
