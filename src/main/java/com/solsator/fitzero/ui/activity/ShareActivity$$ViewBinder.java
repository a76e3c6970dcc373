/*
 * Binds the share sheet's four share targets, its close control and its root view onto a
 * ShareActivity. Each of the five controls gets its own no-argument handler, so the activity needs
 * no switch on the view id. Unbind nulls all six fields.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted text if the id is absent, so the layout must contain
    // all five control ids and the root id for bind to finish.
    view = finder.findRequiredView(source, R.id.share_to_moment, "field 'mShareToMoment' and method 'onClickMoment'");
    target.mShareToMoment = finder.castView(view, R.id.share_to_moment, "field 'mShareToMoment'");
    // Debounced listeners share one gate, so tapping two share targets in quick succession runs
    // only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMoment();
      }
    });
    view = finder.findRequiredView(source, R.id.share_to_session, "field 'mShareToSession' and method 'onClickSession'");
    target.mShareToSession = finder.castView(view, R.id.share_to_session, "field 'mShareToSession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickSession();
      }
    });
    view = finder.findRequiredView(source, R.id.share_to_weibo, "field 'mShareToWeibo' and method 'onClickWeibo'");
    target.mShareToWeibo = finder.castView(view, R.id.share_to_weibo, "field 'mShareToWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickWeibo();
      }
    });
    view = finder.findRequiredView(source, R.id.share_to_qzone, "field 'mShareToQzone' and method 'onClickQzone'");
    target.mShareToQzone = finder.castView(view, R.id.share_to_qzone, "field 'mShareToQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickQzone();
      }
    });
    view = finder.findRequiredView(source, R.id.share_close, "field 'mShareClose' and method 'shareClose'");
    target.mShareClose = finder.castView(view, R.id.share_close, "field 'mShareClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareClose();
      }
    });
    // The root view is looked up last and gets no listener. If its id is missing, bind aborts
    // after the five listeners above have already been set.
    target.mShareRootView = finder.castView(finder.findRequiredView(source, R.id.share_root_view, "field 'mShareRootView'"), R.id.share_root_view, "field 'mShareRootView'");
  }

  @Override public void unbind(T target) {
    target.mShareToMoment = null;
    target.mShareToSession = null;
    target.mShareToWeibo = null;
    target.mShareToQzone = null;
    target.mShareClose = null;
    target.mShareRootView = null;
  }
}
