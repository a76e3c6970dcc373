/*
 * Connects a WebView's file-upload requests to a CoachCertificationListener. All three
 * openFileChooser overloads funnel into the two-argument one, which passes the single-Uri callback
 * to the listener. onShowFileChooser forwards the multi-Uri callback and returns the listener's
 * answer. Progress reporting comes from the base client, which receives the same listener object.
 */
package com.solsator.fitzero.ui.web.client;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solsator.fitzero.ui.web.listener.CoachCertificationListener;

public class CoachCertificationChromeClient extends SolsaTorWebChromeClient {

    private CoachCertificationListener mCoachCertificationChromeClientListener;

    public CoachCertificationChromeClient(CoachCertificationListener coachCertificationChromeClientListener) {
        super(coachCertificationChromeClientListener);
        this.mCoachCertificationChromeClientListener = coachCertificationChromeClientListener;
    }


    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openFileChooser(valueCallback, "");
    }

    /**
     * Both acceptType and capture are dropped, so the listener receives only the callback.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        mCoachCertificationChromeClientListener.openFileChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells WebView the chooser is handled, and the callback must later be
        // invoked.
        return mCoachCertificationChromeClientListener.showFileChooser(filePathCallback);
    }
}
