package com.solsator.fitzero.ui.web.listener;

/**
 * What BaseWebViewActivity takes from its chrome client: the load progress.
 */
public interface ChromeClientListener extends SolsaTorChromeListener {
}
