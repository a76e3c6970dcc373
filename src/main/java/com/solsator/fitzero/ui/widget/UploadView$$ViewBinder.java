/*
 * Connects an UploadView's annotated fields and click methods to the views of its inflated layout,
 * and releases them again. bind looks up each id in the source with findRequiredView and casts the
 * view to the field's type. For the four clickable views it also attaches a debouncing listener
 * that forwards the click to the target's method. unbind nulls every field that bind set. bind
 * must run after the layout exists, and the fields are unusable between unbind and the next bind.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class UploadView$$ViewBinder<T extends UploadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the source, the exception names this description string. A layout
    // missing any of these ids therefore fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.tv_upload_finish, "field 'mTvFinish' and method 'finishOnClick'");
    target.mTvFinish = finder.castView(view, R.id.tv_upload_finish, "field 'mTvFinish'");
    // DebouncingOnClickListener drops clicks that arrive right after another, so a double tap
    // calls finishOnClick only once. The target's method is reached only through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload'");
    target.mIvUpload = finder.castView(view, R.id.iv_upload, "field 'mIvUpload'");
    view = finder.findRequiredView(source, R.id.tv_upload_success, "field 'mTvUploadSuccess'");
    target.mTvUploadSuccess = finder.castView(view, R.id.tv_upload_success, "field 'mTvUploadSuccess'");
    view = finder.findRequiredView(source, R.id.iv_success, "field 'mIvSuccess'");
    target.mIvSuccess = finder.castView(view, R.id.iv_success, "field 'mIvSuccess'");
    view = finder.findRequiredView(source, R.id.tv_share_to, "field 'mTvShareTo'");
    target.mTvShareTo = finder.castView(view, R.id.tv_share_to, "field 'mTvShareTo'");
    view = finder.findRequiredView(source, R.id.iv_share_to_moment, "field 'mIvShareToMoment' and method 'shareToMomentOnClick'");
    target.mIvShareToMoment = finder.castView(view, R.id.iv_share_to_moment, "field 'mIvShareToMoment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToMomentOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_to_weibo, "field 'mIvShareToWeibo' and method 'shareToWeiboOnClick'");
    target.mIvShareToWeibo = finder.castView(view, R.id.iv_share_to_weibo, "field 'mIvShareToWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToWeiboOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_to_qzone, "field 'mIvShareToQzone' and method 'shareToQzoneOnClick'");
    target.mIvShareToQzone = finder.castView(view, R.id.iv_share_to_qzone, "field 'mIvShareToQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToQzoneOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_to, "field 'mLlShareTo'");
    target.mLlShareTo = finder.castView(view, R.id.ll_share_to, "field 'mLlShareTo'");
    view = finder.findRequiredView(source, R.id.pw_loading, "field 'mPwLoading'");
    target.mPwLoading = finder.castView(view, R.id.pw_loading, "field 'mPwLoading'");
    // The four views are looked up a second time into one list so the target can change their
    // visibility together. They are the same objects held by mTvShareTo, mLlShareTo, mIvSuccess
    // and mTvFinish.
    target.mViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.tv_share_to, "field 'mViews'"), 
        finder.<View>findRequiredView(source, R.id.ll_share_to, "field 'mViews'"), 
        finder.<View>findRequiredView(source, R.id.iv_success, "field 'mViews'"), 
        finder.<View>findRequiredView(source, R.id.tv_upload_finish, "field 'mViews'"));
  }

  /**
   * Clears the same eleven fields that bind set. The click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvFinish = null;
    target.mIvUpload = null;
    target.mTvUploadSuccess = null;
    target.mIvSuccess = null;
    target.mTvShareTo = null;
    target.mIvShareToMoment = null;
    target.mIvShareToWeibo = null;
    target.mIvShareToQzone = null;
    target.mLlShareTo = null;
    target.mPwLoading = null;
    target.mViews = null;
  }
}
