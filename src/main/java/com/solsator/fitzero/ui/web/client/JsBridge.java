package com.solsator.fitzero.ui.web.client;

import android.webkit.JavascriptInterface;

import com.solsator.fitzero.ui.web.listener.WebShareDataListener;

/**
 * The object that BaseWebViewActivity's pages call: they hand over their share data.
 */
public class JsBridge {

    private final WebShareDataListener mListener;

    public JsBridge(WebShareDataListener listener) {
        mListener = listener;
    }

    @JavascriptInterface
    public void shareInfo(String json) {
        mListener.onShareDataReceived(json);
    }
}
