/*
 * Shows the current user's coach certification state and opens the application page when that
 * state allows it. The fragment creates an ApplyCertPresenter in onCreate, asks it to load the
 * status once its view exists, and detaches it in onDestroy; the presenter reports back through
 * the ApplyCertView callbacks. showCertStatus records the status and restyles the apply button and
 * tip. showCheckStatus marks which entry conditions are met and may move status 0 to 3.
 * applyAuthClick reads the recorded status to decide whether a tap does anything.
 */
package com.solsator.fitzero.ui.profile.fragment;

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
import com.solsator.fitzero.common.account.AccountManager;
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
     * Created and attached in onCreate and detached in onDestroy, so the view callbacks belong to
     * this window of the fragment's life.
     */
    ApplyCertPresenter presenter;

    /**
     * Last status passed to showCertStatus; it starts at 0 and is read by applyAuthClick and
     * showCheckStatus.
     */
    @CertStatus.CertStatusConstant
    int certStatus;

    /**
     * Opens the fragment inside a SimpleFragmentActivity with no title and no arguments.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, null, ApplyCertFragment.class, null));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The callbacks this load triggers write to the view fields, so it waits until the view
        // exists instead of running in onCreate.
        presenter.loadCertStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingDialog(getContext(), "\u4fe1\u606f\u83b7\u53d6\u4e2d");
    }

    @Override
    public void hideLoading() {
        DialogHelper.dismissDialog();
    }

    @Override
    public void showError(Throwable throwable) {
        DialogHelper.showErrorDialog(throwable.getMessage());
    }

    @Override
    public void showCertStatus(@CertStatus.CertStatusConstant int status) {
        // The status is stored before the switch, so even a value outside 0 to 3 changes what
        // applyAuthClick and showCheckStatus see, while the default branch leaves the views
        // untouched.
        certStatus = status;
        switch (status) {
            // Statuses 0 and 1 use the gray style and are the two that applyAuthClick ignores;
            // status 0 then sets the tip to INVISIBLE, overriding the VISIBLE from setGrayStyle
            // while keeping its space in the layout.
            case 0:
                setGrayStyle();
                mTvApplyAuth.setText("\u7acb\u5373\u7533\u8bf7");
                mTvAuthTip.setVisibility(View.INVISIBLE);
                break;
            case 1:
                setGrayStyle();
                mTvApplyAuth.setText("\u5ba1\u6838\u4e2d");
                mTvAuthTip.setText("\u5ba1\u6838\u5468\u671f\u9700\u89813-7\u4e2a\u5de5\u4f5c\u65e5\uff0c\u8bf7\u7559\u610f\u5ba1\u6838\u901a\u77e5\u77ed\u4fe1\u3002");
                // Hiding the icon has to come after setGrayStyle, which makes it visible.
                mIvCertApplyV.setVisibility(View.GONE);
                break;
            case 2:
                // Status 2 starts from the red style and then overrides its text color and
                // background. The button ends up on the gray rounded background with the
                // cert_update_text color and no icon, and only the tip visibility from setRedStyle
                // survives.
                setRedStyle();
                mTvApplyAuth.setText("\u66f4\u65b0\u8ba4\u8bc1\u8d44\u6599");
                mTvAuthTip.setText("\u66f4\u65b0\u8ba4\u8bc1\u8d44\u6599\uff0c\u4f1a\u91cd\u65b0\u8fdb\u884c\u5ba1\u6838\uff1b\u5ba1\u6838\u7ed3\u679c\u4e0d\u4f1a\u5f71\u54cd\u76ee\u524d\u7684\u8ba4\u8bc1\u72b6\u6001\uff0c\u53ea\u51b3\u5b9a\u66f4\u65b0\u7684\u8d44\u6599\u662f\u5426\u751f\u6548\u3002");
                mIvCertApplyV.setVisibility(View.GONE);
                mTvApplyAuth.setTextColor(getContext().getResources().getColor(R.color.cert_update_text));
                mVgApplyAuth.setBackgroundResource(R.drawable.background_rounded_rect_gray);
                break;
            case 3:
                // Status 3 keeps everything setRedStyle sets, including the enabled icon.
                setRedStyle();
                mTvApplyAuth.setText("\u7acb\u5373\u7533\u8bf7");
                mTvAuthTip.setText("\u7533\u8bf7\u8ba4\u8bc1\u540e\uff0c\u9700\u89813-7\u4e2a\u5de5\u4f5c\u65e5\u7684\u5ba1\u6838\u5468\u671f\u3002");
                break;
            default:
                break;
        }
    }

    /**
     * Both style helpers set the same five properties, so switching between them fully replaces
     * the previous look; the branches in showCertStatus then adjust on top of it.
     */
    private void setRedStyle() {
        mVgApplyAuth.setBackgroundResource(R.drawable.background_rect_red);
        mIvCertApplyV.setVisibility(View.VISIBLE);
        mIvCertApplyV.setImageResource(R.drawable.icon_cert_apply_v_enable);
        mTvApplyAuth.setTextColor(getContext().getResources().getColor(R.color.white));
        mTvAuthTip.setVisibility(View.VISIBLE);
    }

    private void setGrayStyle() {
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
        // Taps do nothing in statuses 0 and 1, which match the gray style; every other recorded
        // status, including values outside 0 to 3, opens the certification page.
        if (certStatus == 0 || 1 == certStatus) {
            return;
        }
        // Needs a logged-in current user, because its uid is read directly.
        CoachCertificationWebViewActivity.start(getActivity(), AccountManager.getCurrentUser().uid, 3);
    }

    @Override
    public void showCheckStatus(ApplyCertCheckStatus status) {
        // Each condition picks between a have icon and a no icon, drawn above the text of its
        // TextView.
        setTopDrawable(mTvHaveAvatar, status.hasAvatar() ? R.drawable.icon_have_portrait : R.drawable.icon_no_portrait);
        setTopDrawable(mTvFansCount, status.hasFans() ? R.drawable.icon_have_fans : R.drawable.icon_no_fans);
        setTopDrawable(mTvStoryCount, status.hasPhoto() ? R.drawable.icon_have_photo : R.drawable.icon_no_photo);
        // Only status 0 is re-evaluated. When the conditions are met the view moves to 3;
        // otherwise 0 is shown again. If this callback arrives before showCertStatus, certStatus
        // still holds its default 0, and the same rule applies.
        if (certStatus == 0) {
            if (status.isMeetConditions()) {
                showCertStatus(3);
            } else {
                showCertStatus(0);
            }
        }
    }

    private void setTopDrawable(TextView textView, int resId) {
        Drawable status = getResources().getDrawable(resId);
        // setCompoundDrawables draws using the drawable's own bounds, which start empty, so they
        // are first set to its minimum size or the icon would not show.
        status.setBounds(0, 0, status.getMinimumWidth(), status.getMinimumHeight());
        textView.setCompoundDrawables(null, status, null, null);
    }

}
