/*
 * Binds TrainingAlertFragment's view fields and listeners to views found in source, and unbind
 * undoes that once. The constructor looks up each required id and casts it to the field's type. It
 * keeps the reminder checkbox and the time row so unbind can remove their listeners. The checkbox
 * forwards each checked change to onAcceptPunchAlertChange, and the time row forwards clicks to
 * settingPunchAlertTime.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.training_remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class TrainingAlertFragment_ViewBinding implements Unbinder {
  private TrainingAlertFragment target;

  private View acceptPunchAlertView;

  private View timeContainerView;

  @UiThread
  public TrainingAlertFragment_ViewBinding(final TrainingAlertFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the message string names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.cb_accept_punch_alert, "field 'mCbAcceptPunchAlert' and method 'onAcceptPunchAlertChange'");
    target.mCbAcceptPunchAlert = Utils.castView(view, R.id.cb_accept_punch_alert, "field 'mCbAcceptPunchAlert'", AppCompatCheckBox.class);
    acceptPunchAlertView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAcceptPunchAlertChange(p1);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_container, "field 'mLlTimeContainer' and method 'settingPunchAlertTime'");
    target.mLlTimeContainer = Utils.castView(view, R.id.ll_time_container, "field 'mLlTimeContainer'", LinearLayout.class);
    timeContainerView = view;
    // DebouncingOnClickListener ignores a click while a previous one is still pending, so a quick
    // double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingPunchAlertTime();
      }
    });
    target.mTvScNotification = Utils.findRequiredViewAsType(source, R.id.tv_sc_notification, "field 'mTvScNotification'", TextView.class);
    target.mCBScNotification = Utils.findRequiredViewAsType(source, R.id.cb_sc_notification, "field 'mCBScNotification'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingAlertFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbAcceptPunchAlert = null;
    target.mTvTime = null;
    target.mLlTimeContainer = null;
    target.mTvScNotification = null;
    target.mCBScNotification = null;

    ((CompoundButton) acceptPunchAlertView).setOnCheckedChangeListener(null);
    acceptPunchAlertView = null;
    // Listeners are cleared along with the stored views so they no longer reach the fragment.
    timeContainerView.setOnClickListener(null);
    timeContainerView = null;
  }
}
