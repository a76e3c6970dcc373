/*
 * Exposes clickGoHome to page JavaScript and forwards it to the listener's goHome.
 */
package com.solsator.fitzero.ui.module.web.coach_certification;

import android.webkit.JavascriptInterface;

/**
 * js 调用本地的方法
 */
public class CoachCertificationJavaScriptBridge {

    private CoachCertificationCallbackListener mCoachCertificationCallbackListener;

    public CoachCertificationJavaScriptBridge(CoachCertificationCallbackListener coachCertificationCallbackListener) {
        mCoachCertificationCallbackListener = coachCertificationCallbackListener;
    }

    /**
     * Runs on the WebView's JavaScript thread, so goHome must not assume the main thread.
     */
    @JavascriptInterface
    public void clickGoHome() {
        mCoachCertificationCallbackListener.goHome();
    }

}
