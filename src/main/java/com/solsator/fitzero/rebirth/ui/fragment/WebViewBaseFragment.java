/*
 * Hosts one WebView for subclasses and configures it before use. When the view is created, the
 * fragment builds a WebViewClient, installs it with an empty chrome client on the view with id
 * web_view, and applies JavaScript, zoom, storage and user-agent settings. It then copies the
 * account's cookie string into the platform CookieManager. Subclasses supply the layout through
 * getContentLayoutId and react to loads through onPageLoaded and onLoadError, which the client
 * calls back. The client must be built before initWebView runs, because initWebView installs
 * whatever the webViewClient field holds.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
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
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.common.util.UserAgent;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.ui.fragment.BaseFragment;

public abstract class WebViewBaseFragment extends BaseFragment {

    /**
     * Assigned in initWebView from the inflated layout and null before onViewCreated; the error
     * callback reaches the view through this field.
     */
    protected WebView webView;
    /**
     * Built by initWebViewClient and read once by initWebView.
     */
    private WebViewClient webViewClient;

    @Override
    protected int getLayoutId() {
        // Each subclass supplies the layout, and that layout must contain a WebView with id
        // web_view, since initWebView looks it up and casts it.
        return getContentLayoutId();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initWebView installs the webViewClient field, so building the client
        // afterwards would leave the WebView with a null client.
        initWebViewClient();
        initWebView(view);
        // Runs on every view creation, so cookies are copied again whenever the fragment's view is
        // rebuilt.
        syncCookies(this.getContext());
    }

    protected abstract int getContentLayoutId();

    /**
     * A subclass overriding this must still assign webViewClient before initWebView runs.
     */
    protected void initWebViewClient () {
        webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links the app can route itself open through JumpUtils, links on the current
                // page's host load in this same WebView, and outside pages open in the browser, away
                // from the page's JavaScript bridge. Returning true tells WebView the navigation was
                // handled here.
                String host = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
                // Checked first, so a link the app can route goes to JumpUtils even when it shares
                // the page's host. If the WebView has no URL yet, host is null and every other
                // link goes to the external browser.
                if (LinkInAppUtils.getInstance().isSupportedUri(url)) {
                    JumpUtils.jump(WebViewBaseFragment.this.getContext(), url);
                } else if (host != null && host.equals(Uri.parse(url).getHost())) {
                    // Hosts are compared as exact strings, so a subdomain of the current host
                    // counts as outside and opens in the browser.
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs after the base handling and hands the subclass the WebView and the URL that
                // finished.
                onPageLoaded(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload, taking a request and an error object, is only delivered from API
                // 23 onward.
                super.onReceivedError(view, request, error);

                // On an error for the main document the page is halted and blanked before the
                // subclass hook runs.
                if (!request.isForMainFrame()) {
                    // Failures of subresources such as images or scripts return here, so one
                    // broken asset does not blank the whole page.
                    return;
                }
                webView.stopLoading();
                webView.clearView();

                onLoadError();
            }
        };
    }

    /**
     * Called from onPageFinished on the UI thread for each finished navigation, including
     * same-host links reloaded in this view.
     */
    protected abstract void onPageLoaded(WebView view, String url);
    /**
     * Called only for main-frame errors, after loading has been stopped and the view cleared.
     */
    protected abstract void onLoadError();

    protected void initWebView(View rootView) {
        // If the layout lacks web_view this returns null and the next line throws; a view of
        // another type makes the cast throw.
        webView = (WebView)rootView.findViewById(R.id.web_view);

        //put things together
        webView.setWebViewClient(webViewClient);
        // Has no overrides, so every chrome callback keeps the base WebChromeClient behaviour.
        webView.setWebChromeClient(new WebChromeClient() {

        });

        //basic setting
        WebSettings webSettings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some plain-HTTP content while blocking
            // the rest.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);                           //使WebView的viewport支持html的meta标签
        webSettings.setLoadWithOverviewMode(true);                      //加载页面时将页面尺寸适应屏幕，即缩小内容以适合可用宽度
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden. It applies above
        // HONEYCOMB (11), so from API 12 upward.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //Debug
            // Remote debugging of page content turns on only when the app's FLAG_DEBUGGABLE bit is
            // set; the setting is static and applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(
                    (rootView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        //cache
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String originalUA = webSettings.getUserAgentString();
        // Keeps the platform user agent and lets UserAgent.newWebView extend it instead of replacing
        // it.
        webSettings.setUserAgentString(UserAgent.newWebView(originalUA));
    }

    /**
     * Reads the stored session cookie string and writes it into CookieManager for each of four
     * fixed hosts. The string is split on ';' and each piece is set on its own, so "a=1; b=2"
     * becomes "a=1" and " b=2", with the leading space kept. A null or empty string does nothing.
     */
    private void syncCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookiesString = AccountManager.getCookies();
        if (!TextUtils.isEmpty(cookiesString)) {
            // A string made only of separators, such as ";;", splits into an empty array and takes
            // the early return below.
            String[] cookies = cookiesString.split(";");

            if (cookies == null || cookies.length == 0) {
                return;
            }

            // Must run before CookieSyncManager.getInstance at the end, which throws
            // IllegalStateException if no instance was created.
            CookieSyncManager.createInstance(context);
            cookieManager.setAcceptCookie(true);

            // Each cookie is written once per host, so two cookies give eight setCookie calls.
            String[] urls = { "admin.fitapp.example", "api2.fitapp.example", "www.fitapp.example", "fitapp.example" };
            for (String url : urls) {
                for (String cookie : cookies) {
                    cookieManager.setCookie(url, cookie);
                }
            }

            // Asks the sync manager to persist the cookies written in the loop.
            CookieSyncManager.getInstance().sync();
        }
    }
}
