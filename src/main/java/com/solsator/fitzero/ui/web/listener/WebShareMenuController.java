package com.solsator.fitzero.ui.web.listener;

/**
 * The actions of the web page's more-actions menu.
 */
public interface WebShareMenuController {

    void shareToWeChatFriend();

    void shareToWechatMoment();

    void shareToWeibo();

    void shareToQzone();

    void openInBrowser();

    void copyLink();

    void reloadPage();

    void showMoreActionPopWindow();
}
