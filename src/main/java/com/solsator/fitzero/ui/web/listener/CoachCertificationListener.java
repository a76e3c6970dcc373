package com.solsator.fitzero.ui.web.listener;

/**
 * The coach certification page: its progress, its file inputs, and its "go home" call, which
 * CoachCertificationWebViewActivity answers in initErrorView.
 */
public interface CoachCertificationListener extends SolsaTorChromeListener, WebFileChooser {

    void initErrorView();
}
