/*
 * Assigns the fragment's view fields from views found by id in the inflated layout and attaches
 * its click handlers, then undoes both in unbind. Each lookup fails with the quoted description if
 * the id is missing or the view has the wrong type. The back button and the apply area get
 * DebouncingOnClickListener callbacks into back and applyAuthClick. Those two views are kept in
 * fields so that unbind can remove their listeners.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.coach_certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class ApplyCertFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ApplyCertFragment target;

  private View view2131297698;
  private View view2131298121;

  @UiThread
  public ApplyCertFragment_ViewBinding(final ApplyCertFragment target, View source) {
    this.target = target;

    // Reused for the two clickable views, which need both the field assignment and a listener,
    // unlike the views fetched with findRequiredViewAsType.
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'mTitleBarBack' and method 'back'");
    target.mTitleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'mTitleBarBack'", ImageView.class);
    view2131297698 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps do
    // not trigger back or applyAuthClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBgAvatar = Utils.findRequiredViewAsType(source, R.id.bg_avatar, "field 'mBgAvatar'", ImageView.class);
    target.mTvHaveAvatar = Utils.findRequiredViewAsType(source, R.id.tv_have_avatar, "field 'mTvHaveAvatar'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_follower_count, "field 'mTvFansCount'", TextView.class);
    target.mTvStoryCount = Utils.findRequiredViewAsType(source, R.id.tv_story_count, "field 'mTvStoryCount'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", LinearLayout.class);
    target.mFlAuthHead = Utils.findRequiredViewAsType(source, R.id.fl_auth_head, "field 'mFlAuthHead'", FrameLayout.class);
    target.mTvPrivilegeTip = Utils.findRequiredViewAsType(source, R.id.tv_privilege_tip, "field 'mTvPrivilegeTip'", TextView.class);
    target.mTvAuthTip = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip, "field 'mTvAuthTip'", TextView.class);
    target.mIvCertApplyV = Utils.findRequiredViewAsType(source, R.id.iv_cert_apply_v, "field 'mIvCertApplyV'", ImageView.class);
    target.mTvApplyAuth = Utils.findRequiredViewAsType(source, R.id.tv_apply_auth, "field 'mTvApplyAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vg_apply_auth, "field 'mVgApplyAuth' and method 'applyAuthClick'");
    target.mVgApplyAuth = Utils.castView(view, R.id.vg_apply_auth, "field 'mVgApplyAuth'", RelativeLayout.class);
    view2131298121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyAuthClick();
      }
    });
  }

  /**
   * Meant to run once; a second call throws because target is already null. It clears every bound
   * field so the fragment holds no view references, then detaches both click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyCertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarBack = null;
    target.mTitle = null;
    target.mBgAvatar = null;
    target.mTvHaveAvatar = null;
    target.mTvFansCount = null;
    target.mTvStoryCount = null;
    target.mTopBar = null;
    target.mFlAuthHead = null;
    target.mTvPrivilegeTip = null;
    target.mTvAuthTip = null;
    target.mIvCertApplyV = null;
    target.mTvApplyAuth = null;
    target.mVgApplyAuth = null;

    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131298121.setOnClickListener(null);
    view2131298121 = null;
  }
}
