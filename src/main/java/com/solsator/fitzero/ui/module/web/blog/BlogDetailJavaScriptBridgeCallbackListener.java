package com.solsator.fitzero.ui.module.web.blog;

/**
 * native 响应 Js 的回调
 */
public interface BlogDetailJavaScriptBridgeCallbackListener {

    /**
     * 更多
     */
    void showMoreActionPopWindow();

    /**
     * 分享
     *
     * @param shareDataJson JSON
     */
    void shareInfo(String shareDataJson);


    /**
     * Receives the raw JSON from the bridge's event method, unparsed.
     */
    void doAction(String actionJson);

}
