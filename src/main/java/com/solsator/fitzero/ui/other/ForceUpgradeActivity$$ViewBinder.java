/*
 * Binds the forced-upgrade screen's views to ForceUpgradeActivity. These are status and
 * description text, a begin button, a retry button, and three progress views. bind finds each view
 * by id, stores it in the target's field, and routes both buttons to the same target.onClick;
 * unbind nulls the seven fields again. Every lookup is required, so a missing id or mismatched
 * type throws with the field's name.
 */
package com.solsator.fitzero.ui.other;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class ForceUpgradeActivity$$ViewBinder<T extends ForceUpgradeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
    // R.id.btn is looked up in this activity's layout; UpdateInfoActivity's binder uses the same
    // id name for its own button.
    view = finder.findRequiredView(source, R.id.btn, "field 'mBeginBtn' and method 'onClick'");
    target.mBeginBtn = finder.castView(view, R.id.btn, "field 'mBeginBtn'");
    // Debounced, so rapid repeated taps on the begin button reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares onClick with mBeginBtn, so the handler must branch on the clicked view's id, R.id.btn
    // or R.id.retry_btn.
    view = finder.findRequiredView(source, R.id.retry_btn, "field 'mRetryBtn' and method 'onClick'");
    target.mRetryBtn = finder.castView(view, R.id.retry_btn, "field 'mRetryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress views are bound as plain fields with no listeners.
    view = finder.findRequiredView(source, R.id.progress_number, "field 'mProgressNumber'");
    target.mProgressNumber = finder.castView(view, R.id.progress_number, "field 'mProgressNumber'");
    view = finder.findRequiredView(source, R.id.download_progress, "field 'mDownloadProgress'");
    target.mDownloadProgress = finder.castView(view, R.id.download_progress, "field 'mDownloadProgress'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    target.mProgressView = finder.castView(view, R.id.progress_view, "field 'mProgressView'");
  }

  /**
   * Clears the seven fields from bind; click listeners remain on the buttons.
   */
  @Override public void unbind(T target) {
    target.mStatus = null;
    target.mDesc = null;
    target.mBeginBtn = null;
    target.mRetryBtn = null;
    target.mProgressNumber = null;
    target.mDownloadProgress = null;
    target.mProgressView = null;
  }
}
