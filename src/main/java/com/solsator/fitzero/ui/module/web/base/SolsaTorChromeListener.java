/*
 * Receives page-load progress values forwarded from a WebView's chrome client.
 */
package com.solsator.fitzero.ui.module.web.base;

/**
 * 进度监听
 */
public interface SolsaTorChromeListener {

    void onProgressChange(int progress);

}
