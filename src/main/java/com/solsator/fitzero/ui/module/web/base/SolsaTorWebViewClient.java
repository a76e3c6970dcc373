/*
 * Routes link clicks inside a WebView and reports each page load's outcome to an
 * OnNotifyRequestStatusListener. checkUrl claims every navigation: supported in-app links and
 * three app-scheme links go through JumpUtils, while http and https links are loaded into the same
 * view by hand. A failure flag is cleared when a page starts, set by the error callbacks, and read
 * when the page finishes to choose between the listener's success and error calls. On error the
 * view is stopped and blanked before the listener hears about it.
 */
package com.solsator.fitzero.ui.module.web.base;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.ui.module.web.listener.OnNotifyRequestStatusListener;

import java.net.URLEncoder;

/**
 * 加载失败监听
 */
public class SolsaTorWebViewClient extends WebViewClient {

    private OnNotifyRequestStatusListener mOnNotifyRequestStatusListener;
    /**
     * Failure flag for the page now loading; reset in onPageStarted, so an error only affects the
     * load it happened in.
     */
    private boolean mLoadFailure;

    public SolsaTorWebViewClient(OnNotifyRequestStatusListener onNotifyRequestStatusListener) {
        mOnNotifyRequestStatusListener = onNotifyRequestStatusListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mLoadFailure = false;
        mOnNotifyRequestStatusListener.loading();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads go through checkUrl, so link handling is the same on every Android
        // version.
        return checkUrl(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return checkUrl(view, url);
    }

    /**
     * 进行跳转检查.
     *
     * @return {@code true} 表示自行处理跳转, 否则交由 WebView 跳转.
     */
    private boolean checkUrl(WebView webView, String url) {
        // Stays true for every link: each is handled here, and one that matches nothing is dropped.
        boolean toJump = true;
        if (LinkInAppUtils.getInstance().isSupportedUri(url)) {
            JumpUtils.jump(webView.getContext(), url);
        } else if (url.toLowerCase().startsWith("openapp.jdmobile://")) {
            String htmlLink = String.format("%s?uri=%s", LinkInAppUtils.Link.OPEN_APP_JD.getLink(), URLEncoder.encode(url));
            JumpUtils.jump(webView.getContext(), htmlLink);
        } else if (url.toLowerCase().startsWith("yhd://")) {
            String htmlLink = String.format("%s?uri=%s", LinkInAppUtils.Link.OPEN_APP_YHD.getLink(), URLEncoder.encode(url));
            JumpUtils.jump(webView.getContext(), htmlLink);
        } else if (url.toLowerCase().startsWith("sinaweibo://")) {
            String htmlLink = String.format("%s?uri=%s", LinkInAppUtils.Link.OPEN_APP_SINA_WEIBO.getLink(), URLEncoder.encode(url));
            JumpUtils.jump(webView.getContext(), htmlLink);
        } else {
            // Only http and https are loaded into this view, here, once. Any other scheme that
            // matched nothing is dropped.
            if (isNetworkUrl(url)) {
                webView.loadUrl(url);
            }
        }
        return toJump;
    }

    private boolean isNetworkUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // On this callback only main-frame errors count, so a failed image or script does not put
        // the page into the error state.
        if (request.isForMainFrame()) {
            mLoadFailure = true;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // This callback carries no request, so every error it reports marks the load as failed.
        mLoadFailure = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The flag set by either onReceivedError decides whether the listener hears success or
        // error.
        if (!mLoadFailure) {
            mOnNotifyRequestStatusListener.success();
        } else {
            onError(view);
        }
    }

    private void onError(WebView view) {
        clearWebView(view);
        mOnNotifyRequestStatusListener.error();
    }

    /**
     * Stops any loading and blanks the view so a partly drawn failed page is not left showing.
     */
    private void clearWebView(WebView webView) {
        webView.stopLoading();
        webView.clearView();
    }
}
