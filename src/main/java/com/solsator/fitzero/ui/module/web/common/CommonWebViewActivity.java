/*
 * Hosts a web page in a WebView with a title bar, a progress bar, an error view and a "more" popup
 * that offers sharing, opening in a browser, copying the link and refreshing. Callers open it
 * through the static start methods, which put the URL and a share flag into the intent for
 * getArguments to read back. The web clients and the JavaScript bridge built here all receive this
 * activity. The client callbacks loading, onProgressChange, success and error drive the screen
 * state, while page script reaches showMoreActionPopWindow, showBadges, pay and shareInfo. A
 * successful load builds default share data from the page title and URL, then asks the page for
 * its own, and the popup's entries follow allowShare after each change. Payment outcomes come back
 * in onActivityResult and are passed to the page as JavaScript calls.
 */
package com.solsator.fitzero.ui.module.web.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.constant.Constants;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.AppUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.component.thirdparty.share.ThirdPartySharePresenter;
import com.solsator.fitzero.component.thirdparty.share.model.WebpageShareModel;
import com.solsator.fitzero.data.bean.model.Badge;
import com.solsator.fitzero.data.bean.vo.WebpageShareData;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.BadgeDetailActivity;
import com.solsator.fitzero.ui.module.web.base.AbstractBaseWebViewActivity;
import com.solsator.fitzero.ui.module.web.base.SolsaTorChromeListener;
import com.solsator.fitzero.ui.module.web.base.SolsaTorWebChromeClient;
import com.solsator.fitzero.ui.module.web.base.SolsaTorWebViewClient;
import com.solsator.fitzero.ui.module.web.common.widget.MoreActionPopupWindow;
import com.solsator.fitzero.ui.module.web.feedback.OnWebViewMoreClickListener;
import com.solsator.fitzero.ui.module.web.listener.OnNotifyRequestStatusListener;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.share.ShareType;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class CommonWebViewActivity extends AbstractBaseWebViewActivity
        implements SolsaTorJavaScriptCallbackListener, OnNotifyRequestStatusListener, SolsaTorChromeListener,
        OnWebViewMoreClickListener.Other, OnWebViewMoreClickListener.Share {

    @BindView(R.id.ll_root_view) LinearLayout mLlRootView;
    @BindView(R.id.title_view) LinearLayout mTitleView;
    @BindView(R.id.title_iv_back) ImageView mTitleIvBack;
    @BindView(R.id.title_tv_text) TextView mTitleTvText;
    @BindView(R.id.action_text_2) TextView mActionText2;
    @BindView(R.id.action_image_2) ImageView mActionImage2;
    @BindView(R.id.action_text_1) TextView mActionText1;
    @BindView(R.id.action_image_1) ImageView mActionImage1;
    @BindView(R.id.pb_progress) ProgressBar mPbProgress;
    @BindView(R.id.ll_content_container) LinearLayout mLlContentContainer;
    @BindView(R.id.wv_content) WebView mWvContent;
    @BindView(R.id.ev_content_error) EmptyView mEvContentError;
    @BindString(R.string.file_chooser) String mFileChooserStr;

    /**
     * Page to open, taken from the intent and passed to loadUrl in initViews.
     */
    String mUrl;
    /**
     * Share switch from the "can_share_key" extra; allowShare needs it to be true.
     */
    boolean mCanShare;
    /**
     * Created in initViews; the status callbacks below toggle its entries, so they rely on
     * initViews having run.
     */
    MoreActionPopupWindow mMoreActionPopWindow;
    /**
     * The presenter and its model stay null until the first success, and each success replaces
     * both; the share methods and shareInfo do nothing while they are null.
     */
    ThirdPartySharePresenter mThirdPartySharePresenter;
    WebpageShareModel mWebPageShareModel;
    private ValueCallback<Uri> mValueCallback;
    private ValueCallback<Uri[]> mValueCallbackArr;
    private String mPhotoFilePath;

    /**
     * 去往用户协议界面
     */
    public static void startUserAgreement(Context context) {
        // Sharing is off, so allowShare stays false and the popup hides share, browser and copy
        // entries after the page loads.
        start(context, Constants.WebViewUrls.USER_AGREEMENT_URL, false);
    }

    public static void startCopyrightIntroduction(Context context) {
        // Sharing is off, as for the user agreement.
        start(context, Constants.WebViewUrls.COPY_RIGHT_URL, false);
    }

    public static void startChallenge(Context context) {
        // Goes through the two-argument start, so sharing is allowed.
        start(context, Constants.WebViewUrls.CHALLENGE_URL);
    }

    /**
     * 去往指定URL界面
     * can share
     */
    public static void start(Context context, String url) {
        // canShare defaults to true here.
        start(context, url, true);
    }

    /**
     * 去往指定URL界面
     */
    public static void start(Context context, String url, boolean canShare) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url_key", url);
        intent.putExtra("can_share_key", canShare);
        // NEW_TASK lets callers pass a non-Activity context, such as the application context,
        // which startActivity would otherwise reject.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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

    @Override
    protected void getArguments() {
        mUrl = getIntent().getStringExtra("url_key");
        // A missing extra means sharing is allowed, matching start(context, url).
        mCanShare = getIntent().getBooleanExtra("can_share_key", true);
    }

    @Override
    protected void initViews() {
        mEvContentError.setEmptyImage(R.drawable.ic_empty_wifi_unable);
        // The error view shows a grey no-network message followed by a blue retry prompt; tapping
        // the view calls reloadPage.
        mEvContentError.setEmptyText(
                Html.fromHtml("<font color=#b3b3b3>网络不太给力，</font><font color=#4e89af>点击重试</font>"));

        // The back icon is drawn as a close icon, and back() finishes the activity rather than
        // stepping through page history.
        mTitleIvBack.setImageResource(R.drawable.icon_close_dark);
        mActionImage1.setVisibility(View.VISIBLE);
        // The first action image opens the more popup through its click binding.
        mActionImage1.setImageResource(R.drawable.selector_ic_title_bar_more);

        // The activity serves as both the other-actions listener and the share listener for the
        // popup.
        mMoreActionPopWindow = new MoreActionPopupWindow(this, this, this);

        // getWebView returns the bound mWvContent, so the page loads only once the views are
        // bound.
        if (getWebView() != null) {
            getWebView().loadUrl(mUrl);
        }
    }

    @Override
    protected Object createJavaScriptBridge() {
        // Page script calls made through this bridge end in the SolsaTorJavaScriptCallbackListener
        // methods below.
        return new SolsaTorWebViewJavaScriptBridge(this);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        // The client gets this activity as its page-status listener.
        return new SolsaTorWebViewClient(this);
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        // The chrome client gets this activity as its listener, and that listener receives
        // onProgressChange.
        return new SolsaTorWebChromeClient(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Fresh params replace the title bar's previous ones: full width, with the height chosen
        // by orientation below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.title_bar_landscape_height);
        } else {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        }
        mTitleView.setLayoutParams(layoutParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The payment result string picks the page function: success, fail and cancel each
                // call their own function, while invalid and any other value both call pay_fail().
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    execJavaScriptMethod("pay_success()");
                } else if ("fail".equals(result)) {
                    execJavaScriptMethod("pay_fail()");
                } else if ("cancel".equals(result)) {
                    execJavaScriptMethod("pay_cancel()");
                } else if ("invalid".equals(result)) {
                    execJavaScriptMethod("pay_fail()");
                } else {
                    execJavaScriptMethod("pay_fail()");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 联网的情况下，且 Webview 可以返回，直接 WebView 返回
        if (NetworkUtils.getInstance(this).isNetworkConnected() && getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            // 否则直接退出该页面
            finish();
        }
    }

    @Override
    public void loading() {
        // runOnUiThread runs at once on the UI thread and posts the work otherwise, so these
        // callbacks can be delivered from any thread.
        this.runOnUiThread(new Runnable() {
            public void run() {
                // While a page loads, sharing stays hidden until success decides, but browser and
                // copy entries are offered.
                mMoreActionPopWindow.hideShare();
                mMoreActionPopWindow.showUseBrowserOpenAndCopyLink();
            }
        });
    }


    @Override
    public void onProgressChange(final int progress) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // Clamps the reported value: under 10 is raised to 10 and over 90 counts as done.
                // For example, 5 shows 10, 50 shows 50, and 91 hides the bar.
                int realProgress = progress;
                if (realProgress < 10) {
                    realProgress = 10;
                } else if (realProgress > 90) {
                    realProgress = 100;
                }
                if (realProgress == 100) {
                    mPbProgress.setVisibility(View.GONE);
                } else {
                    mPbProgress.setVisibility(View.VISIBLE);
                    mPbProgress.setProgress(realProgress);
                }
            }
        });
    }

    @Override
    public void success() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (getWebView() != null) {
                    // Shows the content and hides the error view before reading the title and URL.
                    webPageLoadingSuccess();

                    String webPageTitle = getWebView().getTitle();
                    // An empty or about:blank title leaves the title bar text unchanged and gives
                    // the share model an empty title.
                    if (canSetWebPageTitle(webPageTitle)) {
                        mTitleTvText.setText(webPageTitle);
                    } else {
                        webPageTitle = "";
                    }
                    // The default model must exist before shareInfo() runs in the page, because
                    // the shareInfo callback drops data while mWebPageShareModel is null;
                    // switchShowShare then applies the default data until the page answers.
                    String webPageUrl = getWebView().getUrl();
                    // 设置默认的分享数据
                    setDefaultShareData(webPageTitle, webPageUrl);
                    // 调用 JavaScript 分享当前页面，设置当前页面的分享数据
                    execJavaScriptMethod("shareInfo()");
                    // 分享是否可以开启
                    switchShowShare();
                }
            }
        });
    }

    private boolean canSetWebPageTitle(String webPageTitle) {
        // For example, null or "" gives false, "about:blank" gives false, and "Home" gives true.
        return !TextUtils.isEmpty(webPageTitle) && !"about:blank".equals(webPageTitle);
    }

    private void setDefaultShareData(String webPageTitle, String url) {
        // Builds a new presenter and model on every successful load, discarding share data set by
        // an earlier page.
        mThirdPartySharePresenter = new ThirdPartySharePresenter();
        mWebPageShareModel = new WebpageShareModel(this, webPageTitle, url);
        mThirdPartySharePresenter.setShareModel(mWebPageShareModel);
    }

    @Override
    public void error() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // Swaps the content container for the error view.
                webPageLoadingError();
                mMoreActionPopWindow.hideShare();
                // 因为有错误页面覆盖，所以不需要使用浏览器打开和复制链接
                mMoreActionPopWindow.hideUseBrowserOpenAndCopyLink();
            }
        });
    }

    private void webPageLoadingError() {
        mLlContentContainer.setVisibility(View.GONE);
        mEvContentError.setVisibility(View.VISIBLE);
    }

    private void webPageLoadingSuccess() {
        mLlContentContainer.setVisibility(View.VISIBLE);
        mEvContentError.setVisibility(View.GONE);
    }

    @Override
    public void shareInfo(final String shareDataJson) {
        // Parsing happens on the calling thread; only the model update and the popup change are
        // posted to the UI thread.
        final WebpageShareData data = WebpageShareData.parse(shareDataJson);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Data that arrives before the first success has no model to fill and is dropped.
                if (mWebPageShareModel != null) {
                    mWebPageShareModel.setData(CommonWebViewActivity.this, data);
                    switchShowShare();
                }
            }
        });
    }

    /**
     * 是否允许分享
     */
    private void switchShowShare() {
        // Runs after each success and after each shareInfo update, so the popup follows the latest
        // model.
        if (allowShare()) {
            mMoreActionPopWindow.showShare();
            mMoreActionPopWindow.showUseBrowserOpenAndCopyLink();
        } else {
            // 不显示分享图标
            mMoreActionPopWindow.hideShare();
            // 不允许分享，则同时不显示使用浏览器打开
            mMoreActionPopWindow.hideUseBrowserOpenAndCopyLink();
        }
    }

    public boolean allowShare() {
        // False until a success creates the model and false for pages opened with canShare off;
        // otherwise it returns what the model's isShareable reports.
        return mCanShare && mWebPageShareModel != null && mWebPageShareModel.isShareable();
    }

    @Override
    @OnClick(R.id.action_image_1)
    public void showMoreActionPopWindow() {
        // Reached both from the title bar click and from page script.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMoreActionPopWindow.showAtBottom(mLlRootView);
            }
        });
    }

    @Override
    public void showBadges(String badgesDataJson) {
        // The JSON must be an array of badge objects; the anonymous TypeToken keeps the
        // ArrayList<Badge> element type for Gson.
        List<Badge> badges = GsonUtils.fromJson(badgesDataJson, new TypeToken<ArrayList<Badge>>() {}.getType());

        // Records an analytics event before the badge detail screen opens.
        ZhuGeIO.Event.id("勋章对话框展示").track();

        BadgeDetailActivity.launchAsMoreBadges(this, badges);
    }

    @Override
    public void pay(String charge) {
        // canPay starts true, so a charge with no channel, with another channel, or that fails to
        // parse as JSON is still handed to the payment SDK.
        boolean canPay = true;
        // 弹起支付控件，调起微信支付或者支付宝支付
        try {
            JSONObject jsonObject = new JSONObject(charge);
            if (jsonObject.has("channel")) {
                String channel = jsonObject.getString("channel");
                // The channel match ignores case; for example, {"channel":"WX"} without WeChat
                // shows a toast and skips payment.
                if ("wx".equalsIgnoreCase(channel) && !ThirdPartyManager.isWeChatAvailable(this)) {
                    canPay = false;
                    ToastUtils.showToast("未安装微信客户端");
                } else if ("alipay".equalsIgnoreCase(channel)
                        && !AppUtils.isPkgInstalled(getApplicationContext(), "com.eg.android.AlipayGphone")) {
                    canPay = false;
                    ToastUtils.showToast("未安装支付宝客户端");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (canPay) {
            // The payment SDK reports back through onActivityResult under its payment request
            // code.
            Pingpp.createPayment(this, charge);
        }
    }

    @Override
    public void shareToWeChat() {
        // All four share methods follow this shape: nothing happens without a web view or before
        // success has created the presenter; otherwise the presenter shares to the given target.
        if (getWebView() == null) {
            return;
        }
        if (mThirdPartySharePresenter != null) {
            mThirdPartySharePresenter.share(this, ShareType.WECHAT_SESSION);
        }
    }

    @Override
    public void shareToWeChatMoment() {
        if (getWebView() == null) {
            return;
        }
        if (mThirdPartySharePresenter != null) {
            // Targets the WeChat timeline, with the same guards as shareToWeChat.
            mThirdPartySharePresenter.share(this, ShareType.WECHAT_TIMELINE);
        }
    }

    @Override
    public void shareToWeibo() {
        if (getWebView() == null) {
            return;
        }
        if (mThirdPartySharePresenter != null) {
            mThirdPartySharePresenter.share(this, ShareType.WEIBO);
        }
    }

    @Override
    public void shareToQZone() {
        if (getWebView() == null) {
            return;
        }
        if (mThirdPartySharePresenter != null) {
            mThirdPartySharePresenter.share(this, ShareType.QZONE);
        }
    }

    /**
     * 使用浏览器打开当前链接
     */
    @Override
    public void useBrowserOpenUrl() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // Nothing happens when there is no web view or no current URL.
                if (getWebView() == null || TextUtils.isEmpty(getWebView().getUrl())) {
                    return;
                }
                // Uses the web view's current URL, which may differ from mUrl after in-page
                // navigation.
                Uri uri = Uri.parse(getWebView().getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // 当浏览器打开成功之后，需要关闭当前的 webview
                finish();
            }
        });
    }

    /**
     * 复制并且提示
     */
    @Override
    public void copyLink() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (getWebView() == null || TextUtils.isEmpty(getWebView().getUrl())) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the current page URL, not mUrl, as plain text.
                ClipData clipData = ClipData.newPlainText("newPlainTextLabel", getWebView().getUrl());
                clipboardManager.setPrimaryClip(clipData);

                ToastUtils.showToast("链接已复制");
            }
        });
    }

    @Override
    public void refresh() {
        // Performs the same reload as tapping the error view.
        reloadPage();
    }

    @OnClick(R.id.title_iv_back)
    void back() {
        // Closes the page at once, without the history step that onBackPressed may take.
        finish();
    }

    @OnClick(R.id.ev_content_error)
    void reloadPage() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (getWebView() != null) {
                    // reload fetches the web view's current page again, which is what the error
                    // view retry relies on.
                    getWebView().reload();
                }
            }
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the class name to the performance monitor before calling
        // super.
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
        // Start and stop are reported to the application state monitor by class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
