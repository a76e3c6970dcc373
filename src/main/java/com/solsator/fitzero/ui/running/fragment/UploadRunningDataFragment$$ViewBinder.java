/*
 * Connects UploadRunningDataFragment to its inflated layout through ButterKnife's ViewBinder
 * contract. bind looks up each view by id, casts it into the matching fragment field and attaches
 * click handlers to the five image buttons. unbind clears those fields again. The fragment reaches
 * its views only through these fields, so bind must run before any fragment method touches a view,
 * and after unbind the fields are null.
 */
package com.solsator.fitzero.ui.running.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class UploadRunningDataFragment$$ViewBinder<T extends com.solsator.fitzero.ui.running.fragment.UploadRunningDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail at
   * once instead of leaving a null field. The description string names the field and method for
   * that failure message. One local view is reused for every id, so each click listener is set
   * right after its own lookup, before the variable is overwritten.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_container, "field 'mMapContainer'");
    target.mMapContainer = finder.castView(view, R.id.map_container, "field 'mMapContainer'");
    view = finder.findRequiredView(source, R.id.upload_training_result_view, "field 'mUploadRunningResultView'");
    target.mUploadRunningResultView = finder.castView(view, R.id.upload_training_result_view, "field 'mUploadRunningResultView'");
    view = finder.findRequiredView(source, R.id.ll_post_operation_layout, "field 'mLlPostOperationLayout'");
    target.mLlPostOperationLayout = finder.castView(view, R.id.ll_post_operation_layout, "field 'mLlPostOperationLayout'");
    view = finder.findRequiredView(source, R.id.fl_root_view, "field 'mFlRootView'");
    target.mFlRootView = finder.castView(view, R.id.fl_root_view, "field 'mFlRootView'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'clickClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // DebouncingOnClickListener forwards each accepted click to doClick and suppresses rapid
    // repeats, so a quick double tap reaches clickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'clickShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = finder.findRequiredView(source, R.id.running_data_view, "field 'mRunningDataView'");
    target.mRunningDataView = finder.castView(view, R.id.running_data_view, "field 'mRunningDataView'");
    view = finder.findRequiredView(source, R.id.iv_show_map, "field 'mIvShowMap' and method 'onShowOrHideMap'");
    target.mIvShowMap = finder.castView(view, R.id.iv_show_map, "field 'mIvShowMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowOrHideMap();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_km, "field 'mIvShowKm' and method 'onShowOrHideKm'");
    target.mIvShowKm = finder.castView(view, R.id.iv_show_km, "field 'mIvShowKm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowOrHideKm();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClickLocation'");
    target.mIvLocation = finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLocation();
      }
    });
  }

  /**
   * Only the view fields are cleared here. The click listeners set in bind stay on the views, and
   * they still reference the fragment through target.
   */
  @Override public void unbind(T target) {
    target.mMapContainer = null;
    target.mUploadRunningResultView = null;
    target.mLlPostOperationLayout = null;
    target.mFlRootView = null;
    target.mIvClose = null;
    target.mIvShare = null;
    target.mRunningDataView = null;
    target.mIvShowMap = null;
    target.mIvShowKm = null;
    target.mIvLocation = null;
  }
}
