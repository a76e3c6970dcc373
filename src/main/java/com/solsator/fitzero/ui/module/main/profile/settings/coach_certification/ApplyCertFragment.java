/*
 * Shows the coach certification application screen and decides whether its apply button is active.
 * The presenter is created and attached in onCreate, asked for data in onViewCreated and detached
 * in onDestroy. It calls showCertStatus first and showApplyCertCheckStatus second, and the second
 * reads the status the first stored in mCertStatus. Codes 0 and 1 give a greyed button that
 * ignores clicks, while 2 and 3 give an active one that opens the certification web page.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.coach_certification;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.ApplyCertCheckStatus;
import com.solsator.fitzero.data.bean.model.CertStatus;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.web.coach_certification.CoachCertificationWebViewActivity;

public class ApplyCertFragment extends BaseFragment implements ApplyCertView{

  @BindView(R.id.title_bar_back) ImageView mTitleBarBack;
  @BindView(R.id.title) TextView mTitle;
  @BindView(R.id.bg_avatar) ImageView mBgAvatar;
  @BindView(R.id.tv_have_avatar) TextView mTvHaveAvatar;
  @BindView(R.id.tv_follower_count) TextView mTvFansCount;
  @BindView(R.id.tv_story_count) TextView mTvStoryCount;
  @BindView(R.id.top_bar) LinearLayout mTopBar;
  @BindView(R.id.fl_auth_head) FrameLayout mFlAuthHead;
  @BindView(R.id.tv_privilege_tip) TextView mTvPrivilegeTip;
  @BindView(R.id.tv_auth_tip) TextView mTvAuthTip;
  @BindView(R.id.iv_cert_apply_v) ImageView mIvCertApplyV;
  @BindView(R.id.tv_apply_auth) TextView mTvApplyAuth;
  @BindView(R.id.vg_apply_auth) RelativeLayout mVgApplyAuth;

  ApplyCertPresenter mApplyCertPresenter;

  /**
   * Opens this fragment inside SimpleFragmentActivity by passing the fragment class, so callers
   * need only a Context.
   */
  public static void start(Context context) {
    context.startActivity(SimpleFragmentActivity.newIntent(
        context, null, ApplyCertFragment.class, null));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mApplyCertPresenter = new ApplyCertPresenter();
    mApplyCertPresenter.attachView(this);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_apply_auth;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mApplyCertPresenter.fetchCertStatus();
  }

  @Override
  protected void onImmersionBarInit(ImmersionBar immersionBar) {
    immersionBar.titleBar(mTopBar).init();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mApplyCertPresenter.detachView();
  }

  @Override
  public void showLoading() {
    BlockLoadingDialog.showLoading(getContext(),"信息获取中");
  }

  @Override
  public void dismissLoading() {
    BlockLoadingDialog.dismissDialog();
  }

  /**
   * The presenter passes an exception carrying a fixed message, so that message is what the
   * failure dialog shows.
   */
  @Override
  public void error(Throwable throwable) {
    BlockLoadingDialog.showFailure(throwable.getMessage());
  }

  /**
   * Last code passed to showCertStatus, read by applyAuthClick to gate clicks and by
   * showApplyCertCheckStatus to decide whether to re-render; it is 0 until the first call.
   */
  @CertStatus.CertStatusConstant int mCertStatus;

  @Override
  public void showCertStatus(@CertStatus.CertStatusConstant int certStatus) {
    mCertStatus = certStatus;

    switch (certStatus) {
      case 0:
        disableApplyAuth();
        mTvApplyAuth.setText("立即申请");
        // Overrides the visibility that disableApplyAuth just set; a later switch to 3 shows the
        // tip again through enableApplyAuth.
        mTvAuthTip.setVisibility(View.INVISIBLE);
        break;

      case 1:
        disableApplyAuth();
        mTvApplyAuth.setText("审核中");
        mTvAuthTip.setText("审核周期需要3-7个工作日，请留意审核通知短信。");
        mIvCertApplyV.setVisibility(View.GONE);
        break;

      case 2:
        enableApplyAuth();
        mTvApplyAuth.setText("更新认证资料");
        mTvAuthTip.setText("更新认证资料，会重新进行审核；审核结果不会影响目前的认证状态，只决定更新的资料是否生效。");
        mIvCertApplyV.setVisibility(View.GONE);
        mTvApplyAuth.setTextColor(getContext().getResources().getColor(R.color.cert_update_text));
        mVgApplyAuth.setBackgroundResource(R.drawable.background_rounded_rect_gray);
        break;

      case 3:
        enableApplyAuth();
        mTvApplyAuth.setText("立即申请");
        mTvAuthTip.setText("申请认证后，需要3-7个工作日的审核周期。");
        break;
    }
  }

  private void enableApplyAuth() {
    mVgApplyAuth.setBackgroundResource(R.drawable.background_rect_red);
    mIvCertApplyV.setVisibility(View.VISIBLE);
    mIvCertApplyV.setImageResource(R.drawable.icon_cert_apply_v_enable);
    mTvApplyAuth.setTextColor(getContext().getResources().getColor(R.color.white));
    mTvAuthTip.setVisibility(View.VISIBLE);
  }

  private void disableApplyAuth() {
    mVgApplyAuth.setBackgroundResource(R.drawable.background_rounded_rect_gray);
    mIvCertApplyV.setVisibility(View.VISIBLE);
    mIvCertApplyV.setImageResource(R.drawable.icon_cert_apply_v_disable);
    mTvApplyAuth.setTextColor(getContext().getResources().getColor(R.color.general2_999999));
    mTvAuthTip.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.title_bar_back)
  void back() {
    this.getActivity().finish();
  }

  /**
   * Ignores clicks while the code is 0 or 1; any other value, such as 2 or 3, opens the web page
   * with the logged-in user's id.
   */
  @OnClick(R.id.vg_apply_auth)
  void applyAuthClick() {
    if (mCertStatus != 0 && 1 != mCertStatus) {
      CoachCertificationWebViewActivity.startCertApply(getActivity(), LoggedInUser.getUserId());
    }
  }

  /**
   * Sets each condition's icon above its label, then re-renders only while the stored code is 0.
   * Example: fetched code 0 and conditions met calls showCertStatus(3), which enables the button
   * and stores 3, so a repeat call no longer re-evaluates.
   */
  @Override
  public void showApplyCertCheckStatus(ApplyCertCheckStatus applyCertCheckStatus) {
    setDrawableTop(mTvHaveAvatar, applyCertCheckStatus.hasAvatar() ?
        R.drawable.icon_have_portrait : R.drawable.icon_no_portrait);
    setDrawableTop(mTvFansCount, applyCertCheckStatus.hasFans() ?
        R.drawable.icon_have_fans : R.drawable.icon_no_fans);
    setDrawableTop(mTvStoryCount, applyCertCheckStatus.hasPhoto() ?
        R.drawable.icon_have_photo : R.drawable.icon_no_photo);


    if (mCertStatus == 0) {
      if (applyCertCheckStatus.isMeetConditions()) {
        showCertStatus(3);
      } else {
        showCertStatus(0);
      }
    }
  }

  /**
   * setCompoundDrawables draws with the drawable's current bounds, so they are set to its minimum
   * size first.
   */
  private void setDrawableTop(TextView textView, int resId) {
    Drawable drawable = getResources().getDrawable(resId);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    textView.setCompoundDrawables(null, drawable, null, null);
  }

}
