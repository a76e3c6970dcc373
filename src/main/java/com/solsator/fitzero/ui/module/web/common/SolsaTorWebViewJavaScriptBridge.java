/*
 * Exposes Java methods that a page in a WebView can call from JavaScript, and forwards each call
 * to one of two listeners. Each constructor sets only one listener, so an instance serves either
 * the general callbacks (share, more-action popup, badges, pay) or the feedback event callback. A
 * call aimed at the listener that was not set is dropped by a null check. Methods marked
 * @JavascriptInterface run on a WebView worker thread rather than the UI thread, so receivers must
 * post any view work themselves.
 */
package com.solsator.fitzero.ui.module.web.common;

import android.webkit.JavascriptInterface;

import com.solsator.fitzero.ui.module.web.feedback.FeedbackJavaScriptCallbackListener;

public class SolsaTorWebViewJavaScriptBridge {

    /**
     * Set only by the first constructor; stays null when the bridge is built for feedback, which
     * makes the first four bridge methods no-ops.
     */
    private SolsaTorJavaScriptCallbackListener mSolsaTorJavaScriptCallbackListener;

    private FeedbackJavaScriptCallbackListener mFeedbackJavaScriptCallbackListener;

    public SolsaTorWebViewJavaScriptBridge(SolsaTorJavaScriptCallbackListener listener) {
        mSolsaTorJavaScriptCallbackListener = listener;
    }

    public SolsaTorWebViewJavaScriptBridge(FeedbackJavaScriptCallbackListener listener) {
        mFeedbackJavaScriptCallbackListener = listener;
    }

    @JavascriptInterface
    public void shareInfo(String json) {
        // The null check drops the call instead of throwing, so a page calling a method this
        // instance does not serve fails quietly.
        if (mSolsaTorJavaScriptCallbackListener != null) {
            mSolsaTorJavaScriptCallbackListener.shareInfo(json);
        }
    }

    @JavascriptInterface
    public void showMoreActionPopWindow() {
        if (mSolsaTorJavaScriptCallbackListener != null) {
            mSolsaTorJavaScriptCallbackListener.showMoreActionPopWindow();
        }
    }

    @JavascriptInterface
    public void showBadges(String json) {
        if (mSolsaTorJavaScriptCallbackListener != null) {
            mSolsaTorJavaScriptCallbackListener.showBadges(json);
        }
    }

    @JavascriptInterface
    public void pay(String charge) {
        if (mSolsaTorJavaScriptCallbackListener != null) {
            mSolsaTorJavaScriptCallbackListener.pay(charge);
        }
    }

    @JavascriptInterface
    public void event(String json) {
        // The only method that reaches the feedback listener; the JSON string is passed through
        // unparsed.
        if (mFeedbackJavaScriptCallbackListener != null) {
            mFeedbackJavaScriptCallbackListener.doAction(json);
        }
    }
}
