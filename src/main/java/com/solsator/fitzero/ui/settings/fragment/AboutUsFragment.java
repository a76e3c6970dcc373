/*
 * Shows the About screen, opened through a generic single-fragment host activity. Once the view is
 * built, it fills in the version name, hides the WeChat row when WeChat is unavailable and logs a
 * page-view event. All six clickable views share one handler. That handler logs analytics, opens a
 * guide dialog, a Weibo profile or a licence web page, or closes the activity. Tapping the logo
 * five times within a second shows build information in a toast.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.ResourceUtils;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.SinaWeiboUtils;
import com.solsator.fitzero.common.util.ThirdPartyUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.profile.fragment.WechatGuideDialogFragment;
import com.solsator.fitzero.ui.web.activity.CommonWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class AboutUsFragment extends BaseFragment {

    @Bind(R.id.btn_back)
    Button mBtnBack;
    @Bind(R.id.iv_logo)
    ImageView mIvLogo;
    @Bind(R.id.tv_app_version)
    TextView mTvAppVersion;
    @Bind(R.id.ll_wechat_container)
    LinearLayout mLlWechatContainer;
    @Bind(R.id.ll_weibo_container)
    LinearLayout mLlWeiboContainer;
    @Bind(R.id.ll_user_agreement_container)
    LinearLayout mLlUserAgreementContainer;
    @Bind(R.id.ll_copyright_container)
    LinearLayout mLlCopyrightContainer;

    /**
     * The host activity gets this fragment's class from the intent and creates the fragment
     * itself. The null arguments mean no Bundle is passed.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, null, AboutUsFragment.class, null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    /**
     * Each helper reads fields set by the binder, so the calls come after super.onViewCreated.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showAppVersion();
        hideWechatIfUnavailable();
        Analytics.EventBuilder.create("关于我们 - 页面展示").track();
    }

    private void showAppVersion() {
        mTvAppVersion.setText(ResourceUtils.getVersionName());
    }

    private void hideWechatIfUnavailable() {
        if (!ThirdPartyUtils.isWeChatAvailable()) {
            // GONE also frees the row's space in the layout, so the remaining rows close up.
            mLlWechatContainer.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_wechat_container,
            R.id.ll_weibo_container,
            R.id.btn_back,
            R.id.ll_user_agreement_container,
            R.id.iv_logo,
            R.id.ll_copyright_container
    })
    public void onClick(View view) {
        // The enter and exit trace calls bracket every branch, the default branch included, so
        // each click is recorded as one complete event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_wechat_container:
                Analytics.EventBuilder.create("关于我们 - 微信公众号 - 点击").track();
                showWechatGuide();
                break;
            case R.id.ll_weibo_container:
                Analytics.EventBuilder.create("关于我们 - 官方微博 - 点击").track();
                openWeiboProfile();
                break;
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.iv_logo:
                // The array holds the five latest tap times, oldest first. Shifting left drops the
                // oldest, and the new time goes into the last slot.
                System.arraycopy(logoClickTimes, 1, logoClickTimes, 0, logoClickTimes.length - 1);   //数组左移
                logoClickTimes[logoClickTimes.length - 1] = SystemClock.uptimeMillis();
                // 1 秒内连续点击 logo 五次时显示构建信息
                if (logoClickTimes[0] >= SystemClock.uptimeMillis() - 1000) {
                    ToastUtils.showToast(ResourceUtils.getBuildInfo() + "_false_1");
                }
                break;
            case R.id.ll_user_agreement_container:
                CommonWebViewActivity.startLicense(getContext());
                break;
            case R.id.ll_copyright_container:
                CommonWebViewActivity.startVLicense(getContext());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showWechatGuide() {
        WechatGuideDialogFragment.showDialog(getChildFragmentManager());
    }

    /**
     * If Weibo is not available, a toast is shown and no other screen is opened.
     */
    private void openWeiboProfile() {
        if (ThirdPartyUtils.isWeiboAvailable(getContext())) {
            SinaWeiboUtils.jumpUserProfile(getContext(), "火辣健身");
        } else {
            ToastUtils.showToast("还没有安装新浪微博 app，请登录微博搜索「示例应用」来关注");
        }
    }

    /**
     * The array starts as five zeros and holds SystemClock.uptimeMillis values, which do not
     * change when the wall clock is changed.
     */
    private long[] logoClickTimes = new long[5];
}
