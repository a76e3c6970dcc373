/*
 * Exposes three methods to page JavaScript and passes each call and its argument unchanged to the
 * callback listener.
 */
package com.solsator.fitzero.ui.module.web.blog;

import android.webkit.JavascriptInterface;

/**
 * js 调用本地的方法
 */
public class BlogDetailJavaScriptBridge {

    private BlogDetailJavaScriptBridgeCallbackListener mBlogDetailCallbackListener;

    public BlogDetailJavaScriptBridge(BlogDetailJavaScriptBridgeCallbackListener blogDetailCallbackListener) {
        mBlogDetailCallbackListener = blogDetailCallbackListener;
    }

    @JavascriptInterface
    public void shareInfo(String shareDataJson) {
        mBlogDetailCallbackListener.shareInfo(shareDataJson);
    }


    @JavascriptInterface
    public void showMoreActionPopWindow() {
        mBlogDetailCallbackListener.showMoreActionPopWindow();
    }


    @JavascriptInterface
    public void event(String eventJson) {
        // The JavaScript name event maps to the listener's doAction, so page code calls event
        // while native code implements doAction.
        mBlogDetailCallbackListener.doAction(eventJson);
    }

}
