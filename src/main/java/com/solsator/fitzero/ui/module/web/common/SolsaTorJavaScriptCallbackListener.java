/*
 * Implemented by CommonWebViewActivity, which handles the page's menu, badge, payment and share
 * data requests.
 */
package com.solsator.fitzero.ui.module.web.common;

/**
 * JavaScript 调用 Android 的回调接口
 */
public interface SolsaTorJavaScriptCallbackListener {

    void showMoreActionPopWindow();
    void showBadges(String badgesDataJson);
    void pay(String charge);
    void shareInfo(String shareDataJson);

}
