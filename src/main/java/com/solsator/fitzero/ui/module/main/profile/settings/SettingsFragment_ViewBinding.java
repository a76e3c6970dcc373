/*
 * Connects SettingsFragment to its layout: the constructor finds each required view in source,
 * casts it into the fragment field, and installs listeners that forward clicks to onClick and
 * checkbox changes to onSavePhotoToAlbumChange. Each view given a listener is also kept in a
 * private field here, so unbind can remove exactly those listeners. The constructor runs on the UI
 * thread against an inflated layout, and unbind may be called once; a second call throws
 * IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.profile.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.BadgeView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SettingsFragment target;

  /**
   * Views that carry a listener, held only so unbind can detach it; there are thirteen, one for
   * each listener installed in the constructor.
   */
  private View view2131297206;

  private View view2131297149;

  private View view2131297139;

  private View view2131297189;

  private View view2131296412;

  private View view2131297177;

  private View view2131297212;

  private View view2131297138;

  private View view2131297152;

  private View view2131298014;

  private View view2131297907;

  private View view2131297795;

  private View view2131297146;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_punch_alert, "field 'mLlPunchAlert' and method 'onClick'");
    // castView checks the type and reports the same field name if the view is not a LinearLayout.
    target.mLlPunchAlert = Utils.castView(view, R.id.ll_punch_alert, "field 'mLlPunchAlert'", LinearLayout.class);
    view2131297206 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread, then forwards to the single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache_manager, "field 'mLlCacheManager' and method 'onClick'");
    target.mLlCacheManager = Utils.castView(view, R.id.ll_cache_manager, "field 'mLlCacheManager'", LinearLayout.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_manager, "field 'mLlAccountManager' and method 'onClick'");
    target.mLlAccountManager = Utils.castView(view, R.id.ll_account_manager, "field 'mLlAccountManager'", LinearLayout.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_message_alert, "field 'mLlNewMessageAlert' and method 'onClick'");
    target.mLlNewMessageAlert = Utils.castView(view, R.id.ll_new_message_alert, "field 'mLlNewMessageAlert'", LinearLayout.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox uses a checked-change listener instead of a click listener, so setChecked calls
    // from code also reach onSavePhotoToAlbumChange when the state changes.
    view = Utils.findRequiredView(source, R.id.cb_save_photo_to_album, "field 'mCbSavePhotoToAlbum' and method 'onSavePhotoToAlbumChange'");
    target.mCbSavePhotoToAlbum = Utils.castView(view, R.id.cb_save_photo_to_album, "field 'mCbSavePhotoToAlbum'", CheckBox.class);
    view2131296412 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSavePhotoToAlbumChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_solsator_coach_certification, "field 'mLlSolsatorCoachCertification' and method 'onClick'");
    target.mLlSolsatorCoachCertification = Utils.castView(view, R.id.ll_solsator_coach_certification, "field 'mLlSolsatorCoachCertification'", LinearLayout.class);
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommended_solsator_to_friends, "field 'mLlRecommendedSolsatorToFriends' and method 'onClick'");
    target.mLlRecommendedSolsatorToFriends = Utils.castView(view, R.id.ll_recommended_solsator_to_friends, "field 'mLlRecommendedSolsatorToFriends'", LinearLayout.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_me, "field 'mLlAboutMe' and method 'onClick'");
    target.mLlAboutMe = Utils.castView(view, R.id.ll_about_me, "field 'mLlAboutMe'", LinearLayout.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'mLlCheckUpdate' and method 'onClick'");
    target.mLlCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'mLlCheckUpdate'", LinearLayout.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The feedback row gets no listener here; the fragment subscribes to its clicks with RxView in
    // onViewCreated.
    target.mLlFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'mLlFeedback'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    view2131297907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: bound to their fields with no listener and no kept reference.
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    target.mBvFeedbackNumber = Utils.findRequiredViewAsType(source, R.id.bv_feedback_number, "field 'mBvFeedbackNumber'", BadgeView.class);
    // Gets a click listener like the other rows even though the fragment hides it.
    view = Utils.findRequiredView(source, R.id.tv_bluetooth, "field 'mBlutoothTv' and method 'onClick'");
    target.mBlutoothTv = Utils.castView(view, R.id.tv_bluetooth, "field 'mBlutoothTv'", TextView.class);
    view2131297795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row and the blacklist row have no field in the fragment, so only the listener view is
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_sport_permission_setting, "method 'onClick'");
    view2131298014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blacklist, "method 'onClick'");
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard holds even if a later step throws.
    this.target = null;

    // Nulls every bound field so the fragment keeps no views after unbind.
    target.mLlPunchAlert = null;
    target.mLlCacheManager = null;
    target.mLlAccountManager = null;
    target.mLlNewMessageAlert = null;
    target.mCbSavePhotoToAlbum = null;
    target.mLlSolsatorCoachCertification = null;
    target.mLlRecommendedSolsatorToFriends = null;
    target.mLlAboutMe = null;
    target.mLlCheckUpdate = null;
    target.mLlFeedback = null;
    target.mTvLogout = null;
    target.mTvAppVersion = null;
    target.mBvFeedbackNumber = null;
    target.mBlutoothTv = null;

    // Each kept listener is detached and its reference dropped; the checkbox clears its
    // checked-change listener through a CompoundButton cast instead of a click listener.
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    ((CompoundButton) view2131296412).setOnCheckedChangeListener(null);
    view2131296412 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
    view2131297795.setOnClickListener(null);
    view2131297795 = null;
    view2131298014.setOnClickListener(null);
    view2131298014 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
  }
}
