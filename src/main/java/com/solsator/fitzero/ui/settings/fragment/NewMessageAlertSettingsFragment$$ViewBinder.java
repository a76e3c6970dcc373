/*
 * Binds the three views of a NewMessageAlertSettingsFragment into its fields. Both checkboxes
 * forward only their new checked state to their handlers. unbind clears the same three fields.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

/**
 * Assigns package-visible fields of target directly, so its package must match the fragment's.
 */
public class NewMessageAlertSettingsFragment$$ViewBinder<T extends com.solsator.fitzero.ui.settings.fragment.NewMessageAlertSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_accept_new_message_alerts_desc, "field 'mTvAcceptNewMessageAlertsDesc'");
    target.mTvAcceptNewMessageAlertsDesc = finder.castView(view, R.id.tv_accept_new_message_alerts_desc, "field 'mTvAcceptNewMessageAlertsDesc'");
    // The alert checkbox is stored in a field and also wired to onAcceptNewMessageAlertsChange.
    // Only the boolean is forwarded, because that handler does not need the button.
    view = finder.findRequiredView(source, R.id.cb_accept_new_message_alerts, "field 'mCbAcceptNewMessageAlerts' and method 'onAcceptNewMessageAlertsChange'");
    target.mCbAcceptNewMessageAlerts = finder.castView(view, R.id.cb_accept_new_message_alerts, "field 'mCbAcceptNewMessageAlerts'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton button,
          boolean checked
        ) {
          target.onAcceptNewMessageAlertsChange(checked);
        }
      });
    // The night no-disturb box is bound in the same way, but to its own handler.
    view = finder.findRequiredView(source, R.id.cb_night_no_disturb, "field 'mCbNightNoDisturb' and method 'onNightNoDisturbChange'");
    target.mCbNightNoDisturb = finder.castView(view, R.id.cb_night_no_disturb, "field 'mCbNightNoDisturb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton button,
          boolean checked
        ) {
          target.onNightNoDisturbChange(checked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the checked-change listeners stay attached to the
    // views.
    target.mTvAcceptNewMessageAlertsDesc = null;
    target.mCbAcceptNewMessageAlerts = null;
    target.mCbNightNoDisturb = null;
  }
}
