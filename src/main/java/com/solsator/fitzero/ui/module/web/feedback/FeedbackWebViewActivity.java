/*
 * Shows the feedback web page in a WebView and answers the page's requests for device details.
 * initViews sets up the error view, the close icon and a more-action popup where only refresh
 * stays visible, then loads the fixed feedback URL. The page calls back through a bridge built
 * with the feedback listener, so its events reach doAction, which replies to a "device_info"
 * request by running a JavaScript method carrying device data. Load status arrives through the
 * request-status listener methods, which switch between the content container and the retry view
 * and copy the page title into the bar. Lifecycle overrides report to the NBS monitoring engine
 * before calling super.
 */
package com.solsator.fitzero.ui.module.web.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.constant.Constants;
import com.solsator.fitzero.common.thirdparty.FeedbackPlatform;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.bean.vo.WebEvent;
import com.solsator.fitzero.ui.module.web.base.SolsaTorWebViewClient;
import com.solsator.fitzero.ui.module.web.base.SupportUploadFileWebViewActivity;
import com.solsator.fitzero.ui.module.web.common.SolsaTorWebViewJavaScriptBridge;
import com.solsator.fitzero.ui.module.web.common.widget.MoreActionPopupWindow;
import com.solsator.fitzero.ui.module.web.listener.OnNotifyRequestStatusListener;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FeedbackWebViewActivity extends SupportUploadFileWebViewActivity implements
        OnWebViewMoreClickListener,
        OnWebViewMoreClickListener.Other,
        FeedbackJavaScriptCallbackListener,
        OnNotifyRequestStatusListener,
        TraceFieldInterface {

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

    /**
     * Created in initViews and null before it; the title-bar more button and refresh depend on it.
     */
    MoreActionPopupWindow mMoreActionPopWindow;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackWebViewActivity.class);
        context.startActivity(starter);
    }

    /**
     * At 100 the bar is hidden; any other value, for example 40, shows it and sets that value.
     */
    @Override
    protected void updateProgressBar(int progress) {
        if (progress == 100) {
            mPbProgress.setVisibility(View.GONE);
        } else {
            mPbProgress.setVisibility(View.VISIBLE);
            mPbProgress.setProgress(progress);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_webview;
    }

    @Nullable
    @Override
    protected WebView getWebView() {
        return mWvContent;
    }

    /**
     * No extras are read; start() puts none in the intent.
     */
    @Override
    protected void getArguments() {
        //ignore
    }

    @Override
    protected void initViews() {
        mEvContentError.setEmptyImage(R.drawable.ic_empty_wifi_unable);
        mEvContentError.setEmptyText(Html.fromHtml("<font color=#b3b3b3>网络不太给力，</font><font color=#4e89af>点击重试</font>"));

        mTitleIvBack.setImageResource(R.drawable.icon_close_dark);

        mActionImage1.setVisibility(View.VISIBLE);
        mActionImage1.setImageResource(R.drawable.selector_ic_title_bar_more);

        // Passes this only as the Other listener, so share taps do nothing; the two hide calls
        // leave refresh and cancel as the only visible actions, matching the empty
        // useBrowserOpenUrl and copyLink bodies.
        mMoreActionPopWindow = new MoreActionPopupWindow(this, this);
        mMoreActionPopWindow.hideShare();
        mMoreActionPopWindow.hideUseBrowserOpenAndCopyLink();

        // getWebView is marked nullable, so the load is skipped when the WebView was not bound.
        if (getWebView() != null) {
            getWebView().loadUrl(Constants.WebViewUrls.FEEDBACK_URL);
        }
    }

    @Override
    protected Object createJavaScriptBridge() {
        // Uses the feedback constructor, so only the page's event() calls reach this activity;
        // shareInfo, showBadges, pay and showMoreActionPopWindow calls from the page are dropped.
        return new SolsaTorWebViewJavaScriptBridge(this);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new SolsaTorWebViewClient(this);
    }

    @Override
    public void useBrowserOpenUrl() {

    }

    @Override
    public void copyLink() {

    }

    @Override
    public void refresh() {
        // Reached from the popup's refresh row, which dismisses the popup after this call.
        reloadPage();
    }

    @OnClick(R.id.ev_content_error)
    void reloadPage() {
        // runOnUiThread runs the reload at once when already on the UI thread and posts it
        // otherwise, since WebView methods must be called on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getWebView() != null) {
                    getWebView().reload();
                }
            }
        });
    }

    @OnClick(R.id.action_image_1)
    public void showMoreActionPopWindow() {
        // Because showAtBottom toggles, a second tap on the more button closes the open popup.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMoreActionPopWindow.showAtBottom(mLlRootView);
            }
        });
    }

    @OnClick(R.id.title_iv_back)
    void back() {
        finish();
    }

    @Override
    public void loading() {
    }

    @Override
    public void success() {
        // Content is shown before the title is read, so a title failure cannot leave the error
        // view up.
        webPageLoadingSuccess();
        initTitle();
    }

    private void initTitle() {
        if (getWebView() != null) {
            String title = getWebView().getTitle();
            if (canSetWebPageTitle(title)) {
                mTitleTvText.setText(title);
            }
        }
    }

    private boolean canSetWebPageTitle(String title) {
        // An empty title or "about:blank", for example while a page is still blank, returns false
        // and keeps the current bar text.
        return !TextUtils.isEmpty(title) && !"about:blank".equals(title);
    }

    private void webPageLoadingSuccess() {
        mLlContentContainer.setVisibility(View.VISIBLE);
        mEvContentError.setVisibility(View.GONE);
    }

    @Override
    public void error() {
        // Hides the content container and shows the retry view, whose tap runs reloadPage.
        webPageLoadingError();
    }

    private void webPageLoadingError() {
        mLlContentContainer.setVisibility(View.GONE);
        mEvContentError.setVisibility(View.VISIBLE);
    }

    @Override
    public void doAction(String json) {
        // Any unparseable input gives null here and the event is ignored.
        JsonObject jsonObject = GsonUtils.paserStringToJsonObject(json);
        if (jsonObject != null) {
            // A missing "type" key gives null, which matches no branch below.
            String type = jsonObject.has("type") ? jsonObject.get("type").getAsString() : null;
            if (jsonObject.has("data")) jsonObject.get("data").toString();
            if ("device_info".equals(type)) {
                // Bridge calls arrive on a WebView worker thread, so the reply is posted to the UI
                // thread before touching the WebView.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replies to the page under the same "device_info" name with a map built
                        // from this activity.
                        execJavaScriptMethod(WebEvent.quick("device_info",
                                FeedbackPlatform.createFeedbackInfoMap(FeedbackWebViewActivity.this)));
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back in page history only while the network is connected; offline, or with no
        // history, the activity closes even if earlier pages exist.
        if (NetworkUtils.getInstance(this).isNetworkConnected() && getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            finish();
        }
    }
    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        // The tracing call runs before super so the event is recorded ahead of the base class
        // handling.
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
        // Reports start and stop to the state monitor by class name before the base lifecycle
        // work.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
