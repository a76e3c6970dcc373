/*
 * Hosts a single WebView screen. onCreate binds the layout and builds the presenter. It then
 * installs the clients, download handler, settings, JavaScript bridge and session cookies, and
 * finally loads the URL from the intent. The clients report back through the listener interfaces
 * implemented here: progress drives the bar, a load error swaps in the retry view, and a finished
 * load fills default share data from the page, then asks the page for its own. shareData and
 * webPresenter are shared by the share-menu callbacks, which read the per-platform entries and
 * track analytics events. onDestroy nulls mWvContent, and most callbacks check it for null first.
 */
package com.solsator.fitzero.ui.web.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.GsonUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.common.util.UserAgent;
import com.solsator.fitzero.data.bean.model.WebViewShareData;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.share.ShareManager;
import com.solsator.fitzero.ui.web.listener.ChromeClientListener;
import com.solsator.fitzero.ui.web.listener.WebPageStateListener;
import com.solsator.fitzero.ui.web.listener.WebShareDataListener;
import com.solsator.fitzero.ui.web.listener.WebShareMenuController;
import com.solsator.fitzero.ui.web.presenter.WebPresenter;
import com.solsator.fitzero.ui.web.client.SolsaTorWebChromeClient;
import com.solsator.fitzero.ui.web.client.AppWebViewClient;
import com.solsator.fitzero.ui.web.client.JsBridge;
import com.solsator.fitzero.ui.widget.EmptyView;

import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BaseWebViewActivity extends BaseActivity implements ChromeClientListener,WebShareDataListener,
        WebShareMenuController,WebPageStateListener {

    /**
     * Name under which the bridge object is exposed to page scripts; onDestroy removes the
     * interface by this same name.
     */
    public static final String JS_BRIDGE_NAME = "solsator";

    @Bind(R.id.ll_root_view)
    LinearLayout mLlRootView;

    @Bind(R.id.title_iv_back)
    ImageView mTitleIvBack;

    @Bind(R.id.title_tv_text)
    TextView mTitleTvText;

    @Bind(R.id.action_image_1)
    ImageView mActionImage1;
    @Bind(R.id.ll_content_container)
    LinearLayout mLlContentContainer;
    @Bind(R.id.pb_progress)
    ProgressBar mPbProgress;
    @Bind(R.id.wv_content)
    WebView mWvContent;
    @Bind(R.id.ev_content_error)
    EmptyView mEvContentError;

    Context context;
    Activity activity;

    WebPresenter webPresenter;
    /**
     * Starts as an empty instance and is only ever replaced by a non-null parsed one, so it is
     * never null in this class; isShareAllowed relies on that.
     */
    WebViewShareData shareData = new WebViewShareData();

    String url;
    /**
     * Set only from the "title_key" extra; while null, updateTitle falls back to the page's own
     * title.
     */
    String title;

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;

        setContentView(R.layout.fragment_base_webview);
        // Binding must follow setContentView so the ids resolve; every later step uses the bound
        // fields.
        ButterKnife.bind(this);

        initErrorView();

        // Despite its name, this creates the WebPresenter; it must run before any page callback,
        // since onPageLoaded, showLoadError and the menu click all use webPresenter.
        unsubscribeAll();

        initTitleBar();
        // Clients are installed before loadUrl so the first page's progress and load events reach
        // this activity.
        configureWebView(mWvContent);
        configureWebSettings(mWvContent.getSettings());
        addJsBridge(mWvContent);
        // Cookies are written before the first load so that request can carry them.
        syncCookies();

        readIntentExtras();
        // url may be null when the "url_key" extra is absent; it goes to the WebView unchanged.
        loadUrl(url);
    }

    private void initErrorView() {
        mEvContentError.setEmptyImage(R.drawable.icon_no_wifi);
        // A grey lead-in followed by a blue "tap to retry" part; the whole error view is clickable
        // through reloadData.
        mEvContentError.setEmptyText(Html.fromHtml("<font color=#b3b3b3>网络不太给力，</font><font color=#4e89af>点击重试</font>"));
    }

    protected void unsubscribeAll() {
        webPresenter = new WebPresenter(this, this);
    }

    protected void initTitleBar() {
        mTitleIvBack.setImageResource(R.drawable.icon_close_dark);
        mActionImage1.setVisibility(View.VISIBLE);
        mActionImage1.setImageResource(R.drawable.selector_ic_title_bar_more);
    }

    protected void configureWebView(WebView rootWebView) {
        rootWebView.setWebViewClient(createWebViewClient());
        rootWebView.setWebChromeClient(createWebChromeClient());
        rootWebView.setDownloadListener(createDownloadListener());
    }

    protected WebViewClient createWebViewClient() {
        return new AppWebViewClient(this);
    }

    protected WebChromeClient createWebChromeClient() {
        return new SolsaTorWebChromeClient(this);
    }

    protected DownloadListener createDownloadListener() {
        // Downloads are not handled in-app. The URL is handed to whatever app answers ACTION_VIEW,
        // and the user agent, disposition, MIME type and length are ignored.
        return new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        };
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebSettings(WebSettings settings) {

        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //允许运行js脚本
        settings.setJavaScriptEnabled(true);

        //使用 html 标签里指定的 viewport
        settings.setUseWideViewPort(true);
        //将图片扩大到屏幕宽高
        settings.setLoadWithOverviewMode(true);

        //支持缩放
        settings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        if (Build.VERSION.SDK_INT > 11) {
            // Pinch zoom stays on from setBuiltInZoomControls, but the on-screen buttons are
            // hidden.
            settings.setDisplayZoomControls(false);
        }
        //打开 webview 的调试功能
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT > 16) {
            // Page media may start playing without a user tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        // Every load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);

        //HTML5 应用缓存
        settings.setAppCacheEnabled(true);

        //DOM 存储 API
        settings.setDomStorageEnabled(true);

        //HTML5 数据库存储 API
        settings.setDatabaseEnabled(true);

        // The default user-agent string is passed to UserAgent.newWebView, so the result builds on
        // it rather than being chosen from scratch.
        settings.setUserAgentString(UserAgent.newWebView(settings.getUserAgentString()));
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void addJsBridge(WebView rootWebView) {
        // Subclasses can override createJsBridge to expose another object under the same name.
        rootWebView.addJavascriptInterface(createJsBridge(), JS_BRIDGE_NAME);
    }

    protected Object createJsBridge() {
        return new JsBridge(this);
    }

    protected void syncCookies() {
        String cookie = AccountManager.getCookies();

        // Skipped unless the stored string holds at least one ';', so a lone cookie with no
        // separator is never written.
        if (!TextUtils.isEmpty(cookie) && cookie.contains(";")) {
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);

            // Each ';'-separated piece is set on each of the four hosts: "a=1; b=2" splits into
            // "a=1" and " b=2" (leading space kept), giving eight setCookie calls.
            String[] cookieStrings = cookie.split(";");
            String[] domains = new String[4];
            domains[0] = "admin.gymapp.example";
            domains[1] = "api2.gymapp.example";
            domains[2] = "www.gymapp.example";
            domains[3] = "gymapp.example";

            for (String domain : domains) {
                for (String cookieItem : cookieStrings) {
                    manager.setCookie(domain, cookieItem);
                }
            }
            // createInstance must come before getInstance, which needs an existing instance; sync
            // then flushes the cookies to storage.
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }
    }

    protected void readIntentExtras() {
        url = getIntent().getStringExtra("url_key");

        // Without the extra, title keeps its current value rather than being reset to null.
        if (getIntent().hasExtra("title_key")) {
            title = getIntent().getStringExtra("title_key");
        }
    }

    protected void loadUrl(String url) {
        mWvContent.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();

        mWvContent.onPause();
        // pauseTimers pauses JavaScript timers and layout for every WebView in the process, so
        // onResume must call resumeTimers to restart them.
        mWvContent.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();

        mWvContent.onResume();
        mWvContent.resumeTimers();
    }

    @Override
    public void onDestroy() {
        // The bridge is removed and the WebView destroyed before super.onDestroy; nulling the
        // field makes the later null checks see it as gone.
        if (mWvContent != null) {
            mWvContent.removeJavascriptInterface(JS_BRIDGE_NAME);
            mWvContent.destroyDrawingCache();
            mWvContent.destroy();
            mWvContent = null;
        }

        super.onDestroy();
    }

    //*****  Share Menu Callback *****//
    @Override
    public void shareToWeChatFriend() {
        // The Action0 callback logs the platform-choice event, and the Bitmap callback shares this
        // entry's URL, title and subtitle with the icon, then logs success. If the icon load
        // fails, fetchShareIcon emits an error instead of a bitmap, and the Throwable callback
        // does nothing.
        if (mWvContent != null && shareData != null)
            fetchShareIcon(shareData.getWeChatFriend().getIcon())
                    .b(new Action0() {
                        @Override
                        public void call() {
                            Analytics.EventBuilder.event("分享网页 - 第三方平台选择")
                                    .param("分享平台名称", "微信")
                                    .param("网页 tittle", mWvContent.getTitle())
                                    .track();
                        }
                    })
                    .b(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            // 0 and false are passed through unchanged; the Moments variant passes
                            // 1 and an empty subtitle instead.
                            ShareManager.getInstance().share(
                                    activity,
                                    shareData.getWeChatFriend().getUrl(),
                                    shareData.getWeChatFriend().getTitle(),
                    shareData.getWeChatFriend().getSubtitle(), bitmap, 0,false);
                            Analytics.EventBuilder.event("分享网页成功")
                                    .param("分享平台名称", "微信")
                                    .param("网页 tittle", mWvContent.getTitle())
                                    .track();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
    }

    @Override
    public void shareToWechatMoment() {
        // Same flow as shareToWeChatFriend, but it reads the Moments entry and sends no subtitle.
        if (mWvContent != null && shareData != null)
            fetchShareIcon(shareData.getWechatMoment().getIcon())
                    .b(new Action0() {
                        @Override
                        public void call() {
                            Analytics.EventBuilder.event("分享网页 - 第三方平台选择")
                                    .param("分享平台名称", "朋友圈")
                                    .param("网页 tittle", mWvContent.getTitle())
                                    .track();
                        }
                    })
                    .b(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            ShareManager.getInstance().share(
                                    activity,
                                    shareData.getWechatMoment().getUrl(),
                                    shareData.getWechatMoment().getTitle(),
                                    "", bitmap, 1
                                    ,false);
                            Analytics.EventBuilder.event("分享网页成功")
                                    .param("分享平台名称", "朋友圈")
                                    .param("网页 tittle", mWvContent.getTitle())
                                    .track();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
    }

    @Override
    public void shareToWeibo() {
        // Weibo fetches its image field rather than an icon, and shares text and URL with the
        // bitmap but no title.
        if (mWvContent != null && shareData != null)
            fetchShareIcon(shareData.getWeibo().getImage())
                    .b(new Action0() {
                        @Override
                        public void call() {
                            Analytics.EventBuilder.event("分享网页 - 第三方平台选择")
                                    .param("分享平台名称", "微博")
                                    .param("网页 tittle", mWvContent.getTitle())
                                    .track();
                        }
                    })
                    .b(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            ShareManager.getInstance().share(
                                    activity,
                                    shareData.getWeibo().getText(),
                                    shareData.getWeibo().getUrl(),
                                    bitmap == null ? null : bitmap
                            );
                            Analytics.EventBuilder.event("分享网页成功")
                                    .param("分享平台名称", "微博")
                                    .param("网页 tittle", mWvContent.getTitle())
                                    .track();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
    }

    @Override
    public void shareToQzone() {
        // QQ Zone skips the bitmap fetch: the icon string goes straight to ShareManager, so both
        // events are tracked synchronously within this call.
        if (mWvContent != null && shareData != null) {
            Analytics.EventBuilder.event("分享网页 - 第三方平台选择")
                    .param("分享平台名称", "QQ空间")
                    .param("网页title", mWvContent.getTitle())
                    .track();

            ShareManager.getInstance().share(activity, shareData.getQzone().getTitle(), shareData.getQzone().getUrl(),
                    shareData.getQzone().getSubtitle(), shareData.getQzone().getIcon());
            Analytics.EventBuilder.event("分享网页成功")
                    .param("分享平台名称", "QQ空间")
                    .param("网页 tittle", mWvContent.getTitle())
                    .track();
        }
    }

    @Override
    public void openInBrowser() {
        if (mWvContent != null && !TextUtils.isEmpty(mWvContent.getUrl())) {
            Uri uri = Uri.parse(mWvContent.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            // The activity closes once the URL is handed off.
            finish();
        }
    }

    @Override
    public void copyLink() {
        if (mWvContent != null) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the URL currently shown, which differs from the intent URL after in-page
            // navigation.
            ClipData clipData = ClipData.newPlainText("newPlainTextLabel", mWvContent.getUrl());
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToast("链接已复制");
        }
    }

    @Override
    public void reloadPage() {
        mWvContent.reload();
    }

    @Override
    public void onShareMenuRefresh() {
        // Refreshing hides the share menu but keeps the more button visible.
        webPresenter.hideShareMenu();
        webPresenter.showMoreButton();
    }

    @Override
    public void onPageLoaded() {
        // fillShareData runs before updateShareMenu so the menu sees defaults for this page.
        // requestShareInfo runs last, so data arriving through onShareDataReceived can replace
        // those defaults.
        showContentView();
        this.updateTitle();
        this.fillShareData();
        updateShareMenu();
        requestShareInfo();
    }

    protected void updateTitle() {
        // An intent-supplied title always wins over the page title.
        if (!TextUtils.isEmpty(title)) {
            mTitleTvText.setText(title);
        }else if (mWvContent != null && !TextUtils.isEmpty(mWvContent.getTitle())
                && !"about:blank".equals(mWvContent.getTitle())) {
            mTitleTvText.setText(mWvContent.getTitle());
        }
    }

    private void fillShareData() {
        if (mWvContent != null && shareData != null) {
            // Each platform's default entry is built from the current page title and URL.
            shareData.setQzone(new WebViewShareData.Qzone(mWvContent.getTitle(), mWvContent.getUrl()));
            shareData.setWeChatFriend(new WebViewShareData.WeChatFriend(mWvContent.getTitle(), mWvContent.getUrl()));
            shareData.setWechatMoment(new WebViewShareData.WeChatMoment(mWvContent.getTitle(), mWvContent.getUrl()));
            shareData.setWeibo(new WebViewShareData.Weibo(mWvContent.getTitle(), mWvContent.getUrl()));
        }
    }

    protected void requestShareInfo() {
        if (mWvContent != null) {
            // The script runs from the WebView's message queue. The null check repeats inside
            // because onDestroy may run between posting and running.
            mWvContent.post(new Runnable() {
                @Override
                public void run() {
                    if (mWvContent != null)
                        mWvContent.loadUrl("javascript:shareInfo()");
                }
            });
        }
    }

    @Override
    public void onShareDataReceived(String jsonData) {
        // A null parse result keeps the previous shareData, and the menu is refreshed either way.
        WebViewShareData data = GsonUtils.fromJson(jsonData, WebViewShareData.class);
        if (data != null) {
            shareData = data;
        }
        updateShareMenu();
    }

    private void updateShareMenu() {
        if (isShareAllowed()) {
            webPresenter.showShareMenu();
            webPresenter.showMoreButton();
        } else {
            webPresenter.hideShareMenu();
            webPresenter.hideMoreButton();
        }
    }

    public boolean isShareAllowed() {
        // The current shareData's allow-share flag alone decides whether the share menu and more
        // button show.
        return shareData.isAllowShare();
    }

    @Override
    public void showLoadError() {
        showErrorView();
        // The share menu and more button are hidden as well, so nothing can be shared from a
        // failed page.
        webPresenter.hideShareMenu();
        webPresenter.hideMoreButton();
    }


    @Override
    public void onProgressChanged(int newProgress) {
        // 显示进度条
        int progress = newProgress;
        // Values under 10 are raised to 10 without touching visibility, and 100 hides the bar.
        // Values 10 to 99 show it. For example, 5 sets the bar to 10, while 100 hides it and
        // stores 100.
        if (progress < 10) {
            progress = 10;
        } else if (progress == 100) {
            mPbProgress.setVisibility(View.GONE);
        } else {
            mPbProgress.setVisibility(View.VISIBLE);
        }
        mPbProgress.setProgress(progress);
    }


    @OnClick(R.id.title_iv_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Web history is used only while a network is available; offline, back always closes the
        // screen even if history exists.
        if (NetworkUtils.getInstance(this).hasNetwork() && mWvContent.canGoBack()) {
            mWvContent.goBack();
        } else {
            finish();
        }
    }

    @Override
    @OnClick(R.id.action_image_1)
    public void showMoreActionPopWindow() {
        // The menu is anchored to the root layout.
        webPresenter.showMenu(mLlRootView);
    }

    @OnClick(R.id.ev_content_error)
    void reloadData() {
        if (mWvContent != null) {
            // Retrying reloads whatever page the WebView currently holds.
            mWvContent.reload();
        }
    }

    public String getTitleText(){
        return title;
    }

    // Loads the icon as a 200x200 bitmap off the main thread.
    public Observable<Bitmap> fetchShareIcon(@NonNull final String icon) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // get() blocks the subscribing thread until loading ends. Only
                // InterruptedException and ExecutionException are routed to onError; other
                // exceptions propagate out of call.
                try {
                    Bitmap bitmap;
                    bitmap = Glide.c(context).a(icon).j().f(200, 200).get();
                    subscriber.onNext(bitmap);
                } catch (InterruptedException | ExecutionException e) {
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).compose(new Observable.Transformer<Bitmap, Bitmap>() {
            @Override
            public Observable<Bitmap> call(Observable<Bitmap> observable) {
                return observable.d(Schedulers.io()).a(AndroidSchedulers.mainThread());
            }
        });
    }

    public void showActionImage(){
        mActionImage1.setVisibility(View.VISIBLE);
    }

    public void hideActionImage(){
        mActionImage1.setVisibility(View.GONE);
    }

    public void showBackButton(){mTitleIvBack.setVisibility(View.VISIBLE);}

    public void hideBackButton(){mTitleIvBack.setVisibility(View.GONE);}

    private void showContentView(){
        // Content and error views are shown mutually exclusively, here and in showErrorView.
        mLlContentContainer.setVisibility(View.VISIBLE);
        mEvContentError.setVisibility(View.GONE);
    }
    private void showErrorView(){
        mLlContentContainer.setVisibility(View.GONE);
        mEvContentError.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageName() {
        return "浏览器页面";
    }
}
