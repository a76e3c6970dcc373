/*
 * Passes a WebView's page-load progress to a listener, then runs WebChromeClient's default
 * handling.
 */
package com.solsator.fitzero.ui.web.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solsator.fitzero.ui.web.listener.SolsaTorChromeListener;

public class SolsaTorWebChromeClient extends WebChromeClient {

    private SolsaTorChromeListener mSolsaTorChromeListener;

    public SolsaTorWebChromeClient(SolsaTorChromeListener solsaTorChromeListener) {
        mSolsaTorChromeListener = solsaTorChromeListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The listener is told first; the WebChromeClient default handling then runs for the same
        // value.
        mSolsaTorChromeListener.onProgressChanged(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
