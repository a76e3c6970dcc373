/*
 * Hosts the coach certification web page, overriding the base activity's hooks for layout,
 * arguments, views, bridge, client and progress. startCertApply packs the URL and user id into the
 * intent, getArguments reads them back, and initViews loads the URL. SolsaTorWebViewClient reports
 * the load outcome through success and error, which swap the content container and the error view.
 * The JavaScript bridge's goHome opens MainActivity and closes this screen. Back, the back icon
 * and the later button all open a confirm dialog instead of leaving directly.
 */
package com.solsator.fitzero.ui.module.web.coach_certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.BaseUrlUtil;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.web.base.SolsaTorWebViewClient;
import com.solsator.fitzero.ui.module.web.base.SupportUploadFileWebViewActivity;
import com.solsator.fitzero.ui.module.web.listener.OnNotifyRequestStatusListener;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 教练认证 H5 容器
 */
@NBSInstrumented
public class CoachCertificationWebViewActivity extends SupportUploadFileWebViewActivity implements CoachCertificationCallbackListener, OnNotifyRequestStatusListener,TraceFieldInterface {

    /**
     * Built once when the class initializes, so it uses whatever base web URL BaseUrlUtil returns
     * at that moment.
     */
    public static final String CERT_APPLY_URL = BaseUrlUtil.getBaseWebUrl() + "api/home/certapply/apply";

    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.title_view)
    LinearLayout mTitleView;
    @BindView(R.id.title_iv_back)
    ImageView mTitleIvBack;
    @BindView(R.id.title_tv_text)
    TextView mTitleTvText;
    @BindView(R.id.action_text_2)
    TextView mActionText2;
    @BindView(R.id.action_image_2)
    ImageView mActionImage2;
    @BindView(R.id.action_text_1)
    TextView mActionText1;
    @BindView(R.id.action_image_1)
    ImageView mActionImage1;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.ll_content_container)
    LinearLayout mLlContentContainer;
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.ev_content_error)
    EmptyView mEvContentError;

    String mUrl;
    String mUserId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coach_certification_webview;
    }

    @Nullable
    @Override
    protected WebView getWebView() {
        return mWvContent;
    }

    @Override
    protected void getArguments() {
        // Keys must match those written by startCertApply; a missing extra leaves the field null.
        mUrl = getIntent().getStringExtra("url_key");
        mUserId = getIntent().getStringExtra("user_id_key");
    }

    @Override
    protected void initViews() {

        mTitleTvText.setText("认证教练");

        mActionText1.setText("稍后认证");
        mActionText1.setVisibility(View.VISIBLE);

        // Skipped when no WebView is bound, so the page then stays empty.
        if (getWebView() != null) {
            getWebView().loadUrl(mUrl);
        }
    }

    /**
     * Also bound to the later button and the back icon, so all three ways out go through one
     * confirm dialog; super is not called, so back never closes the screen by itself.
     */
    @OnClick({R.id.action_text_1, R.id.title_iv_back})
    @Override
    public void onBackPressed() {
        // runOnUiThread runs at once when already on the main thread and posts otherwise, so the
        // dialog is always built there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getWebView() != null) {
                    showLaterCertDialog();
                }
            }
        });
    }

    private void showLaterCertDialog() {
        // The positive button only dismisses; the negative button finishes the activity, so
        // leaving takes a second, explicit choice.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("确认操作")
                .content("确定要稍后认证吗？未来可继续完善信息")
                .positiveText("继续完善")
                .positiveColorRes(R.color.bind_account_unbind)
                .negativeText("稍后认证")
                .negativeColorRes(R.color.bind_account_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected Object createJavaScriptBridge() {
        return new CoachCertificationJavaScriptBridge(this);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        // This activity is the status listener, so the load outcome arrives in loading, success
        // and error.
        return new SolsaTorWebViewClient(this);
    }

    public static void startCertApply(Context context, String userId) {
        Intent intent = new Intent(context, CoachCertificationWebViewActivity.class);
        intent.putExtra("url_key", CERT_APPLY_URL);
        intent.putExtra("user_id_key", userId);
        context.startActivity(intent);
    }

    @Override
    public void goHome() {
        // finish follows the start, so this screen is removed once MainActivity opens.
        MainActivity.start(this);
        finish();
    }

    @Override
    public void loading() {

    }

    @Override
    public void success() {
        webPageLoadingSuccess();
    }

    /**
     * Success and error always set these two views to opposite visibilities.
     */
    private void webPageLoadingSuccess() {
        mLlContentContainer.setVisibility(View.VISIBLE);
        mEvContentError.setVisibility(View.GONE);
    }

    @Override
    public void error() {
        webPageLoadingError();
    }

    private void webPageLoadingError() {
        mLlContentContainer.setVisibility(View.GONE);
        mEvContentError.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateProgressBar(int progress) {
        // At 100 the bar is hidden; any other value shows it with that value, e.g. 35 shows a bar
        // filled to 35.
        if (progress == 100) {
            mPbProgress.setVisibility(View.GONE);
        } else {
            mPbProgress.setVisibility(View.VISIBLE);
            mPbProgress.setProgress(progress);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing agent is told of each lifecycle step before the base call.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop go to the agent's application state monitor before the base class handles
        // them.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
