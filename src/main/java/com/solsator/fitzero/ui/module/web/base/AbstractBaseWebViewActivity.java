package com.solsator.fitzero.ui.module.web.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.solsator.fitzero.common.util.UserAgent;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * Base of the H5 screens: it shows the subclass's layout, sets the web view up (JavaScript, DOM
 * storage, the app's user agent, the subclass's clients and its JavaScript bridge under the name
 * "solsator"), then lets the subclass read its extras and load its page.
 */
public abstract class AbstractBaseWebViewActivity extends BaseActivity {

    public static final String JAVA_SCRIPT_BRIDGE_NAME = "solsator";

    protected abstract int getLayoutResId();

    @Nullable
    protected abstract WebView getWebView();

    /** Reads the launch intent's extras. */
    protected abstract void getArguments();

    /** Sets the views up and loads the page. */
    protected abstract void initViews();

    protected abstract Object createJavaScriptBridge();

    protected abstract WebViewClient createWebViewClient();

    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        getArguments();
        if (getWebView() != null) {
            configureWebView(getWebView());
        }
        initViews();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUserAgentString(UserAgent.newWebView(settings.getUserAgentString()));

        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());
        webView.addJavascriptInterface(createJavaScriptBridge(), JAVA_SCRIPT_BRIDGE_NAME);
    }

    /**
     * Runs a JavaScript call, such as "shareInfo()", in the page.
     */
    protected void execJavaScriptMethod(String method) {
        if (getWebView() != null) {
            getWebView().loadUrl("javascript:" + method);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getWebView() != null) {
            getWebView().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getWebView() != null) {
            getWebView().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.removeJavascriptInterface(JAVA_SCRIPT_BRIDGE_NAME);
            webView.destroy();
        }
        super.onDestroy();
    }
}
