package com.solsator.fitzero.ui.web.client;

import android.webkit.JavascriptInterface;

import com.solsator.fitzero.ui.web.listener.CoachCertificationListener;

/**
 * The object that the coach certification pages call: "go home" when the application is done.
 */
public class CoachWebViewClient {

    private final CoachCertificationListener mListener;

    public CoachWebViewClient(CoachCertificationListener listener) {
        mListener = listener;
    }

    @JavascriptInterface
    public void clickGoHome() {
        mListener.initErrorView();
    }
}
