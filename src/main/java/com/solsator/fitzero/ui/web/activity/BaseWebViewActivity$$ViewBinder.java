/*
 * Looks up each of the activity's bound views by id, casts it into the matching field, and wires
 * the three click handlers. unbind clears the same eight fields. findRequiredView fails on a
 * missing id, and the quoted text names the field and method for that error. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.solsator.fitzero.ui.web.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class BaseWebViewActivity$$ViewBinder<T extends BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by castView into the field's declared type; a view of another type
    // fails there with the same description.
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'mLlRootView'");
    target.mLlRootView = finder.castView(view, R.id.ll_root_view, "field 'mLlRootView'");
    view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'back'");
    target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
    // The back icon calls target.back(), which closes the activity without checking web history.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitleTvText'");
    target.mTitleTvText = finder.castView(view, R.id.title_tv_text, "field 'mTitleTvText'");
    view = finder.findRequiredView(source, R.id.action_image_1, "field 'mActionImage1' and method 'showMoreActionPopWindow'");
    target.mActionImage1 = finder.castView(view, R.id.action_image_1, "field 'mActionImage1'");
    // The more icon opens the action menu through target.showMoreActionPopWindow().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMoreActionPopWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content_container, "field 'mLlContentContainer'");
    target.mLlContentContainer = finder.castView(view, R.id.ll_content_container, "field 'mLlContentContainer'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'mPbProgress'");
    target.mPbProgress = finder.castView(view, R.id.pb_progress, "field 'mPbProgress'");
    view = finder.findRequiredView(source, R.id.wv_content, "field 'mWvContent'");
    target.mWvContent = finder.castView(view, R.id.wv_content, "field 'mWvContent'");
    view = finder.findRequiredView(source, R.id.ev_content_error, "field 'mEvContentError' and method 'reloadData'");
    target.mEvContentError = finder.castView(view, R.id.ev_content_error, "field 'mEvContentError'");
    // Tapping anywhere on the error view calls target.reloadData() to retry the page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLlRootView = null;
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mActionImage1 = null;
    target.mLlContentContainer = null;
    target.mPbProgress = null;
    target.mWvContent = null;
    target.mEvContentError = null;
  }
}
