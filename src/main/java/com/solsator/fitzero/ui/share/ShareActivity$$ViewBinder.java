/*
 * Wires the share screen's five tappable views to handlers on the activity. Each of the four
 * share-target views calls its own method, and the close view calls shareClose. bind needs the
 * layout already present in source, because findRequiredView fails when an id is absent. unbind
 * does nothing because no view is stored on the target.
 */
package com.solsator.fitzero.ui.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the binding in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.wechat_moment, "method 'onClickMoment'");
    // DebouncingOnClickListener drops a click that arrives before its shared flag is re-enabled on
    // the main thread, so a fast double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMoment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat, "method 'onClickWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickWechat(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weibo, "method 'onClickWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickWeibo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qzone, "method 'onClickQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickQzone(p0);
      }
    });
    // shareClose takes no argument, so the tapped view is not passed on.
    view = finder.findRequiredView(source, R.id.share_close, "method 'shareClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareClose();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
