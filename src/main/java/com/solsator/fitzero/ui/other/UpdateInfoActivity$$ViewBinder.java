/*
 * Binds the update-info screen's views to UpdateInfoActivity. These are the new-version and log
 * views plus two buttons, upgrade and install. Both buttons call target.onClick through debouncing
 * listeners, and unbind nulls the four fields that bind set.
 */
package com.solsator.fitzero.ui.other;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.RichTextView;

public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_version, "field 'mNewVersion'");
    target.mNewVersion = finder.castView(view, R.id.new_version, "field 'mNewVersion'");
    // Required like the others, so bind throws naming mVersionLog if the id is absent or the view
    // does not match the field's type.
    view = finder.findRequiredView(source, R.id.version_log, "field 'mVersionLog'");
    target.mVersionLog = finder.castView(view, R.id.version_log, "field 'mVersionLog'");
    view = finder.findRequiredView(source, R.id.btn, "field 'mUpgradeBtn' and method 'onClick'");
    target.mUpgradeBtn = finder.castView(view, R.id.btn, "field 'mUpgradeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Uses the same handler as mUpgradeBtn, so onClick must tell R.id.btn and R.id.install_btn
    // apart.
    view = finder.findRequiredView(source, R.id.install_btn, "field 'mInstallBtn' and method 'onClick'");
    target.mInstallBtn = finder.castView(view, R.id.install_btn, "field 'mInstallBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the four fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mNewVersion = null;
    target.mVersionLog = null;
    target.mUpgradeBtn = null;
    target.mInstallBtn = null;
  }
}
