/*
 * Finds the fragment's three views by id and routes each checkbox's checked-change events to the
 * fragment's handler methods; unbind undoes both. Every lookup is required and fails when the id
 * is missing or has the wrong type, so the constructor needs the inflated layout as source. The
 * two checkbox views are kept in fields so that unbind can remove the listeners installed here.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.new_message_remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class NewMessageAlertSettingsFragment_ViewBinding implements Unbinder {
  private NewMessageAlertSettingsFragment target;

  private View acceptNewMessageAlertsView;
  private View nightNoDisturbView;

  @UiThread
  public NewMessageAlertSettingsFragment_ViewBinding(final NewMessageAlertSettingsFragment target,
      View source) {
    this.target = target;

    target.mTvAcceptNewMessageAlertsDesc = Utils.findRequiredViewAsType(source, R.id.tv_accept_new_message_alerts_desc, "field 'mTvAcceptNewMessageAlertsDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_accept_new_message_alerts, "field 'mCbAcceptNewMessageAlerts' and method 'onAcceptNewMessageAlertsChange'");
    target.mCbAcceptNewMessageAlerts = Utils.castView(view, R.id.cb_accept_new_message_alerts, "field 'mCbAcceptNewMessageAlerts'", CheckBox.class);
    acceptNewMessageAlertsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded; the CompoundButton argument is not used.
        target.onAcceptNewMessageAlertsChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_night_no_disturb, "field 'mCbNightNoDisturb' and method 'onNightNoDisturbChange'");
    target.mCbNightNoDisturb = Utils.castView(view, R.id.cb_night_no_disturb, "field 'mCbNightNoDisturb'", CheckBox.class);
    nightNoDisturbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onNightNoDisturbChange(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageAlertSettingsFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the views, and removing the listeners below
    // stops the views from calling back into a fragment whose bindings are gone.
    target.mTvAcceptNewMessageAlertsDesc = null;
    target.mCbAcceptNewMessageAlerts = null;
    target.mCbNightNoDisturb = null;

    ((CompoundButton) acceptNewMessageAlertsView).setOnCheckedChangeListener(null);
    acceptNewMessageAlertsView = null;
    ((CompoundButton) nightNoDisturbView).setOnCheckedChangeListener(null);
    nightNoDisturbView = null;
  }
}
