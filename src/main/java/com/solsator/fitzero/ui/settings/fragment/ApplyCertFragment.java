/*
 * Screen for applying for certification, built as the view side of ApplyCertPresenter. The
 * presenter is created and attached in onCreate, asked to load in onViewCreated and detached in
 * onDestroy. In between, it calls back with loading, error, check-status and cert-status results.
 * updateCertStatus stores the status and restyles the apply button. showCheckStatus updates three
 * condition icons and, only while the status is 0, chooses between 0 and 3 according to whether
 * the conditions are met. A tap on the apply button opens the certification web page only in
 * states other than 0 and 1.
 */
package com.solsator.fitzero.ui.settings.fragment;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.AccountManager;
import com.solsator.fitzero.data.bean.model.ApplyCertCheckStatus;
import com.solsator.fitzero.data.bean.model.CertStatus;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.settings.presenter.ApplyCertPresenter;
import com.solsator.fitzero.ui.settings.view.ApplyCertView;
import com.solsator.fitzero.ui.web.activity.CoachCertificationWebViewActivity;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;

public class ApplyCertFragment extends BaseFragment implements ApplyCertView {

    @Bind(R.id.title_bar_back)
    ImageView mTitleBarBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.bg_avatar)
    ImageView mBgAvatar;
    @Bind(R.id.tv_have_avatar)
    TextView mTvHaveAvatar;
    @Bind(R.id.tv_follower_count)
    TextView mTvFansCount;
    @Bind(R.id.tv_story_count)
    TextView mTvStoryCount;
    @Bind(R.id.top_bar)
    LinearLayout mTopBar;
    @Bind(R.id.fl_auth_head)
    FrameLayout mFlAuthHead;
    @Bind(R.id.tv_privilege_tip)
    TextView mTvPrivilegeTip;
    @Bind(R.id.tv_auth_tip)
    TextView mTvAuthTip;
    @Bind(R.id.iv_cert_apply_v)
    ImageView mIvCertApplyV;
    @Bind(R.id.tv_apply_auth)
    TextView mTvApplyAuth;
    @Bind(R.id.vg_apply_auth)
    RelativeLayout mVgApplyAuth;

    /**
     * The presenter lives from onCreate to onDestroy, so it outlasts any single view. Its
     * callbacks can only safely touch the views while they are bound.
     */
    ApplyCertPresenter presenter;

    /**
     * This starts at 0 and is changed only by updateCertStatus. Both showCheckStatus and
     * applyAuthClick read it.
     */
    @CertStatus.CertStatusConstant
    int certStatus;

    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, null, ApplyCertFragment.class, null));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the presenter in onCreate, not in onViewCreated, means that recreating the view
        // reuses the same presenter instead of attaching a new one.
        presenter = new ApplyCertPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_auth;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The data load starts only after the view exists, because the presenter's callbacks write
        // to bound views.
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        DialogHelper.show(getContext(), "信息获取中");
    }

    @Override
    public void hideLoading() {
        DialogHelper.dismiss();
    }

    @Override
    public void showError(Throwable throwable) {
        // The failure message is the throwable's own message, which may be null.
        DialogHelper.showFailure(throwable.getMessage());
    }

    @Override
    public void updateCertStatus(@CertStatus.CertStatusConstant int certStatus) {
        this.certStatus = certStatus;
        // In states 0 and 1 the button is grey and no web page opens. In states 2 and 3 the button
        // is restyled as active. Any other value changes no view but is still stored.
        switch (certStatus) {
            case 0:
                applyDisabledStyle();
                mTvApplyAuth.setText("立即申请");
                // Placed after applyDisabledStyle, this overrides the VISIBLE it sets, keeping the
                // tip's space but hiding its text.
                mTvAuthTip.setVisibility(View.INVISIBLE);
                break;
            case 1:
                applyDisabledStyle();
                mTvApplyAuth.setText("审核中");
                mTvAuthTip.setText("审核周期需要3-7个工作日，请留意审核通知短信。");
                mIvCertApplyV.setVisibility(View.GONE);
                break;
            case 2:
                // The active style is applied first. The later lines then put back the grey
                // background and a separate text colour, so in this state only the tip visibility
                // comes from that style.
                applyActiveStyle();
                mTvApplyAuth.setText("更新认证资料");
                mTvAuthTip.setText("更新认证资料，会重新进行审核；" +
                        "审核结果不会影响目前的认证状态，只决定更新的资料是否生效。");
                mIvCertApplyV.setVisibility(View.GONE);
                mTvApplyAuth.setTextColor(getContext().getResources().getColor(R.color.cert_update_text));
                mVgApplyAuth.setBackgroundResource(R.drawable.background_rounded_rect_gray);
                break;
            case 3:
                applyActiveStyle();
                mTvApplyAuth.setText("立即申请");
                mTvAuthTip.setText("申请认证后，需要3-7个工作日的审核周期。");
                break;
            default:
                break;
        }
    }

    /**
     * Both style helpers set the same four properties. That keeps switching between states from
     * leaving behind a background, icon or colour from the previous state.
     */
    private void applyActiveStyle() {
        mVgApplyAuth.setBackgroundResource(R.drawable.background_rect_red);
        mIvCertApplyV.setVisibility(View.VISIBLE);
        mIvCertApplyV.setImageResource(R.drawable.icon_cert_apply_v_enable);
        mTvApplyAuth.setTextColor(getContext().getResources().getColor(R.color.white));
        mTvAuthTip.setVisibility(View.VISIBLE);
    }

    private void applyDisabledStyle() {
        mVgApplyAuth.setBackgroundResource(R.drawable.background_rounded_rect_gray);
        mIvCertApplyV.setVisibility(View.VISIBLE);
        mIvCertApplyV.setImageResource(R.drawable.icon_cert_apply_v_disable);
        mTvApplyAuth.setTextColor(getContext().getResources().getColor(R.color.general2_999999));
        mTvAuthTip.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.title_bar_back)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.vg_apply_auth)
    void applyAuthClick() {
        // 审核中状态点击按钮不会跳转到 WebView
        if (certStatus != 0 && 1 != certStatus) {
            CoachCertificationWebViewActivity.start(getActivity(), AccountManager.getCurrentUser().uid, 3);
        }
    }

    @Override
    public void showCheckStatus(ApplyCertCheckStatus checkStatus) {
        setTopDrawable(mTvHaveAvatar,
                checkStatus.hasAvatar() ? R.drawable.icon_have_portrait : R.drawable.icon_no_portrait);
        setTopDrawable(mTvFansCount,
                checkStatus.hasFans() ? R.drawable.icon_have_fans : R.drawable.icon_no_fans);
        setTopDrawable(mTvStoryCount,
                checkStatus.hasPhoto() ? R.drawable.icon_have_photo : R.drawable.icon_no_photo);
        // An existing status of 1 or 2 is never changed here. Only the initial or not-yet-applied
        // state 0 can be moved to 3 when the conditions are met, or redrawn as 0 when they are
        // not.
        if (certStatus == 0) {
            // 认证条件不满足时不可申请
            if (checkStatus.isMeetConditions()) {
                updateCertStatus(3);
            } else {
                updateCertStatus(0);
            }
        }
    }

    private void setTopDrawable(TextView tv, int iconId) {
        Drawable drawable = getResources().getDrawable(iconId);
        // setCompoundDrawables draws using the drawable's current bounds. Without this line the
        // icon would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }
}
