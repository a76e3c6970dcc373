/*
 * Base fragment that hosts a WebView in a layout chosen by the subclass. Once the view exists it
 * builds a WebViewClient that passes link clicks, finished loads and main-frame errors to abstract
 * hooks, configures the WebView settings, and copies the account cookies into the system
 * CookieManager for a fixed list of hosts. The WebView is paused and resumed with the fragment,
 * along with the process-wide JavaScript timers, and is destroyed in onDestroy. initWebViewClient
 * must run before initWebView, because initWebView installs the client stored in the field.
 */
package com.solsator.fitzero.ui.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.UserAgent;

public abstract class WebViewBaseFragment extends BaseFragment {

    protected WebView webView;
    private WebViewClient webViewClient;

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebViewClient();
        initWebView(view);
        syncCookies(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers affects every WebView in the process, not only this one.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        // Expects the WebView created in onViewCreated; it is resumed before the superclass call.
        webView.onResume();
        webView.resumeTimers();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The field is set to null after destroy so later code cannot reach a destroyed
            // WebView.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    protected abstract int getLayoutResId();

    protected void initWebViewClient() {
        webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onUrlOverride(view, url);
                // Returning true means the WebView never loads the clicked URL itself; what
                // happens is left entirely to onUrlOverride.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is only called from API 23 on, and then also for failed
                // subresources. The page is stopped and cleared only for the main document.
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                webView.stopLoading();
                webView.clearView();
                onLoadError();
            }
        };
    }

    protected void initWebView(View view) {
        webView = ((WebView) view.findViewById(R.id.web_view));
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        // Mixed-content mode exists only from Lollipop; compatibility mode lets some insecure
        // subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }

        // Remote debugging of web contents is turned on only when the application flags mark the
        // build as debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setAppCacheEnabled(true); //开启 App Cache
        settings.setDomStorageEnabled(true); //开启 DomStorage 缓存
        settings.setDatabaseEnabled(true);
        settings.setUserAgentString(UserAgent.newWebView(settings.getUserAgentString()));
    }

    private void syncCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = AccountManager.getCookies();
        // With no stored cookies nothing is copied, and cookie acceptance is left unchanged.
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        // The stored string is split on semicolons and each entry is set on its own; for example
        // "a=1;b=2" gives the two cookies "a=1" and "b=2".
        String[] cookieList = cookies.split(";");

        // A string made only of semicolons, such as ";;", splits into an empty array and is
        // ignored.
        if (cookieList == null || cookieList.length == 0) {
            return;
        }

        // createInstance has to run before CookieSyncManager.getInstance is called at the end of
        // this method.
        CookieSyncManager.createInstance(context);
        cookieManager.setAcceptCookie(true);

        String[] hostList = new String[]{"admin.service.example", "api2.service.example", "www.service.example", "service.example"};

        // Every cookie is set on every host, so 4 hosts and 3 cookies give 12 setCookie calls.
        for (String host : hostList) {
            for (String cookie : cookieList) {
                cookieManager.setCookie(host, cookie);
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 当点击了某个链接, 需要处理路由
     *
     * @param view WebView
     * @param url  点击的链接
     */
    protected abstract void onUrlOverride(WebView view, String url);

    /**
     * 当网页加载完成之后执行
     *
     * @param view Web View
     * @param url  Url
     */
    protected abstract void onPageLoaded(WebView view, String url);

    /**
     * 当加载网页失败的回调
     */
    protected abstract void onLoadError();
}
