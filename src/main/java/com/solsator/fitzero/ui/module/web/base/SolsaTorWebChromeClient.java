/*
 * Forwards every WebView progress update to the listener given at construction, then lets the base
 * WebChromeClient handle it.
 */
package com.solsator.fitzero.ui.module.web.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 进度监听
 */
public class SolsaTorWebChromeClient extends WebChromeClient {


    private SolsaTorChromeListener mSolsaTorChromeListener;

    public SolsaTorWebChromeClient(SolsaTorChromeListener solsaTorChromeListener) {
        mSolsaTorChromeListener = solsaTorChromeListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The listener is called before the base class, so a null listener passed in would throw
        // here.
        mSolsaTorChromeListener.onProgressChange(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
