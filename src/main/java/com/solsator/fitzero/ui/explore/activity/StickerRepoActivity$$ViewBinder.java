/*
 * Binds a StickerRepoActivity to its layout: bind fills mStickerListView, mSwipeRefreshLayout and
 * mEmptyView from their ids and routes back-arrow clicks to onBackClick, and unbind resets the
 * three fields to null.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class StickerRepoActivity$$ViewBinder<T extends StickerRepoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so the layout must contain sticker_list_view,
    // swipe_refresh_layout and empty_view, and castView checks each view against the declared
    // field type.
    view = finder.findRequiredView(source, R.id.sticker_list_view, "field 'mStickerListView'");
    target.mStickerListView = finder.castView(view, R.id.sticker_list_view, "field 'mStickerListView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    // The back view is looked up only to attach its listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mStickerListView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
  }
}
