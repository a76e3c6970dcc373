package com.solsator.fitzero.ui.web.listener;

/**
 * Receives the page's load progress, 0 to 100, from SolsaTorWebChromeClient.
 */
public interface SolsaTorChromeListener {

    void onProgressChanged(int newProgress);
}
