/*
 * Fills the force-upgrade activity's view fields (status and description text, two buttons,
 * progress number, progress bar and progress container) from its layout. All seven ids are
 * required, so a layout missing any of them or holding a wrong view type throws at bind time. Both
 * buttons send clicks to the activity's one onClick(View), which gets the clicked view so it can
 * tell them apart. unbind clears the fields and button listeners, and a second unbind throws.
 */
package com.solsator.fitzero.ui.module.basic.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class ForceUpgradeActivity_ViewBinding implements Unbinder {
  private ForceUpgradeActivity target;

  private View btnView;
  private View retryBtnView;

  @UiThread
  public ForceUpgradeActivity_ViewBinding(ForceUpgradeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForceUpgradeActivity_ViewBinding(final ForceUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; a missing id or wrong view type throws with this field
    // description.
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBeginBtn' and method 'onClick'");
    target.mBeginBtn = Utils.castView(view, R.id.btn, "field 'mBeginBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the shared handler can compare it with the begin and
        // retry buttons.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'mRetryBtn' and method 'onClick'");
    target.mRetryBtn = Utils.castView(view, R.id.retry_btn, "field 'mRetryBtn'", Button.class);
    retryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressNumber = Utils.findRequiredViewAsType(source, R.id.progress_number, "field 'mProgressNumber'", TextView.class);
    target.mDownloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgress'", ProgressBar.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForceUpgradeActivity target = this.target;
    // A null target means bindings were already cleared, so a repeat call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatus = null;
    target.mDesc = null;
    target.mBeginBtn = null;
    target.mRetryBtn = null;
    target.mProgressNumber = null;
    target.mDownloadProgress = null;
    target.mProgressView = null;

    // Only the two buttons got listeners, so only they need detaching; the other views need just
    // their fields cleared.
    btnView.setOnClickListener(null);
    btnView = null;
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
  }
}
