package com.solsator.fitzero.ui.web.presenter;

import android.content.Context;
import android.view.View;

import com.solsator.fitzero.ui.module.web.common.widget.MoreActionPopupWindow;
import com.solsator.fitzero.ui.module.web.feedback.OnWebViewMoreClickListener;
import com.solsator.fitzero.ui.web.listener.WebShareMenuController;

/**
 * Holds the web page's more-actions sheet: which rows show, and which controller action each row
 * runs.
 */
public class WebPresenter implements OnWebViewMoreClickListener.Share, OnWebViewMoreClickListener.Other {

    private final WebShareMenuController mController;
    private final MoreActionPopupWindow mMenu;

    public WebPresenter(Context context, WebShareMenuController controller) {
        mController = controller;
        mMenu = new MoreActionPopupWindow(context, this, this);
    }

    public void showMenu(View parent) {
        mMenu.showAtBottom(parent);
    }

    public void showShareMenu() {
        mMenu.showShare();
    }

    public void hideShareMenu() {
        mMenu.hideShare();
    }

    /** The rows beside sharing: open in the browser and copy the link. */
    public void showMoreButton() {
        mMenu.showUseBrowserOpenAndCopyLink();
    }

    public void hideMoreButton() {
        mMenu.hideUseBrowserOpenAndCopyLink();
    }

    @Override
    public void shareToWeChat() {
        mController.shareToWeChatFriend();
    }

    @Override
    public void shareToWeChatMoment() {
        mController.shareToWechatMoment();
    }

    @Override
    public void shareToWeibo() {
        mController.shareToWeibo();
    }

    @Override
    public void shareToQZone() {
        mController.shareToQzone();
    }

    @Override
    public void useBrowserOpenUrl() {
        mController.openInBrowser();
    }

    @Override
    public void copyLink() {
        mController.copyLink();
    }

    @Override
    public void refresh() {
        mController.reloadPage();
    }
}
