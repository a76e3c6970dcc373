/*
 * Shows a PlazaHotspotHolder its views and sends its tab clicks to it, then clears those fields on
 * unbind. bind looks up each required view by id under source and casts it to the field's type.
 * For the four tab TextViews, it also attaches a debouncing listener that forwards the click to
 * the holder's matching onClick method. The quoted descriptions name the field or method in
 * ButterKnife's error when a view is missing or has the wrong type.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PlazaHotspotHolder$$ViewBinder<T extends PlazaHotspotHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The banner pager is only stored as a field; no listener is attached to it.
    view = finder.findRequiredView(source, R.id.vp_plaza_hotspot, "field 'mVpHotspot'");
    target.mVpHotspot = finder.castView(view, R.id.vp_plaza_hotspot, "field 'mVpHotspot'");
    view = finder.findRequiredView(source, R.id.tv_plaza_topic, "field 'mTvPlazaTopic' and method 'onClickTopic'");
    target.mTvPlazaTopic = finder.castView(view, R.id.tv_plaza_topic, "field 'mTvPlazaTopic'");
    // ButterKnife's debouncing listener ignores clicks that arrive while an earlier one is still
    // pending, so a double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTopic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_plaza_rank, "field 'mTvPlazaRank' and method 'onClickRank'");
    target.mTvPlazaRank = finder.castView(view, R.id.tv_plaza_rank, "field 'mTvPlazaRank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRank(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_plaza_nearby, "field 'mTvPlazaNearby' and method 'onClickNearby'");
    target.mTvPlazaNearby = finder.castView(view, R.id.tv_plaza_nearby, "field 'mTvPlazaNearby'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNearby(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_plaza_latest, "field 'mTvPlazaLatest' and method 'onClickLatest'");
    target.mTvPlazaLatest = finder.castView(view, R.id.tv_plaza_latest, "field 'mTvPlazaLatest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLatest(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mVpHotspot = null;
    target.mTvPlazaTopic = null;
    target.mTvPlazaRank = null;
    target.mTvPlazaNearby = null;
    target.mTvPlazaLatest = null;
  }
}
