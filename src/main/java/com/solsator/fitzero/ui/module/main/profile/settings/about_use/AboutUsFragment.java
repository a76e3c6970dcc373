package com.solsator.fitzero.ui.module.main.profile.settings.about_use;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.SinaWeiboUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.rebirth.ui.fragment.WechatGuideDialogFragment;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.solsator.thirdparty.ThirdPartyManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    View mBtnBack;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;//火辣健身 Logo

    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;//app 版本

    @BindView(R.id.ll_copyright_container)
    LinearLayout mLlCopyrightContainer;//版权

    @BindView(R.id.ll_weibo_container)
    LinearLayout mLlWeiboContainer;//微博

    @BindView(R.id.ll_wechat_container)
    LinearLayout mLlWechatContainer;//微信

    @BindView(R.id.ll_user_agreement_container)
    LinearLayout mLlUserAgreementContainer;//用户协议

    /**
     * Uptime timestamps of the last five logo taps, oldest at index 0; the slots start at 0, so
     * fewer than five taps can only pass the check while uptime is still under one second.
     */
    private long[] mHits = new long[5];

    /**
     * Opens this fragment inside a SimpleFragmentActivity, passing null for the other two
     * arguments.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, null, AboutUsFragment.class, null));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers use bound view fields, so they run only once the view exists.
        initData();
        initViewVisibility();
        ZhuGeIO.Event.id("关于我们 - 页面展示").track();
    }

    @Override
    protected void onImmersionBarInit(ImmersionBar mImmersionBar) {
        // Uses dark status-bar icons and lets the immersion bar offset the back button for the
        // status bar.
        mImmersionBar.statusBarDarkFont(true, 0.2f).titleBar(mBtnBack).init();
    }

    private void initData() {
        mTvAppVersion.setText(ResourceUtils.getVersionName());
    }

    private void initViewVisibility() {
        // Only WeChat is checked here; the Weibo row stays visible and falls back to a toast when
        // Weibo is missing.
        boolean wechatAvailable = ThirdPartyManager.isWeChatAvailable(getContext());
        if (!wechatAvailable) {
            mLlWechatContainer.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_copyright_container, R.id.ll_weibo_container, R.id.ll_wechat_container, R.id.ll_user_agreement_container, R.id.iv_logo})
    public void onClick(View view) {
        // The trace enter and exit calls bracket the whole switch, so every branch must break
        // rather than return to keep them paired.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.ll_copyright_container:
                CommonWebViewActivity.startCopyrightIntroduction(getContext());
                break;
            case R.id.ll_weibo_container:
                ZhuGeIO.Event.id("关于我们 - 官方微博 - 点击").track();
                openWeibo();
                break;
            case R.id.ll_wechat_container:
                ZhuGeIO.Event.id("关于我们 - 微信公众号 - 点击").track();
                openWeChat();
                break;
            case R.id.ll_user_agreement_container:
                CommonWebViewActivity.startUserAgreement(getContext());
                break;
            case R.id.iv_logo:
                // five taps on the logo within one second show the channel source
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // The toast repeats on each further tap as long as the five newest taps stay
                // within one second.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 1000)) {
                    ToastUtils.showToast(GlobalConfig.getSource(getContext()) + "_false");
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openWeChat() {
        // The child fragment manager ties the dialog to this fragment.
        WechatGuideDialogFragment.showDialog(getChildFragmentManager());
    }

    private void openWeibo() {
        // Jumps to the Weibo profile only when the client is available; otherwise a toast tells
        // the user to search for the account.
        boolean installed = ThirdPartyManager.isWeiboAvailable(getContext());
        if (installed) {
            SinaWeiboUtils.jumpUserProfile(getContext(), "火辣健身");
        } else {
            ToastUtils.showToast("还没有安装新浪微博 app，请登录微博搜索「火辣健身」来关注");
        }
    }
}
