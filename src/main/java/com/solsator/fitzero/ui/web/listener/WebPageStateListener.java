package com.solsator.fitzero.ui.web.listener;

/**
 * The load state of the page, as AppWebViewClient reports it.
 */
public interface WebPageStateListener {

    /** A page starts loading: the share rows of the menu are reset. */
    void onShareMenuRefresh();

    void onPageLoaded();

    void showLoadError();
}
