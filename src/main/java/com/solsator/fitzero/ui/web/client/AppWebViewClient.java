package com.solsator.fitzero.ui.web.client;

import com.solsator.fitzero.ui.module.web.base.SolsaTorWebViewClient;
import com.solsator.fitzero.ui.module.web.listener.OnNotifyRequestStatusListener;
import com.solsator.fitzero.ui.web.listener.WebPageStateListener;

/**
 * The web view client of BaseWebViewActivity: links open as SolsaTorWebViewClient opens them, and
 * the page's start, end and failure reach the listener.
 */
public class AppWebViewClient extends SolsaTorWebViewClient {

    public AppWebViewClient(WebPageStateListener listener) {
        super(toStatusListener(listener));
    }

    private static OnNotifyRequestStatusListener toStatusListener(final WebPageStateListener listener) {
        return new OnNotifyRequestStatusListener() {
            @Override
            public void success() {
                listener.onPageLoaded();
            }

            @Override
            public void error() {
                listener.showLoadError();
            }

            @Override
            public void loading() {
                listener.onShareMenuRefresh();
            }
        };
    }
}
