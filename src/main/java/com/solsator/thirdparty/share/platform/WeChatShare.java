/*
 * Builds a WeChat message from a ShareModel and hands it to the WeChat SDK. sendRequest reports
 * failure when the WeChat app is not installed. Otherwise it sends the message and finishes the
 * activity at once; onNewIntent ignores results. A web URL produces a link message with a
 * thumbnail. Without a URL, a decoded image produces an image message. With neither, failure is
 * reported.
 */
package com.solsator.thirdparty.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solsator.thirdparty.IPlatform;
import com.solsator.thirdparty.R;
import com.solsator.thirdparty.ThirdPartyApiFactory;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;
import com.solsator.thirdparty.util.Utils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 分享到微信
 */
public class WeChatShare implements IPlatform {

    private final Activity mActivity;
    private final IWXAPI mWeChatApi;

    public WeChatShare(Activity activity) {
        mActivity = activity;
        mWeChatApi = ThirdPartyApiFactory.createWeChatApi(activity.getApplicationContext());
    }

    @Override
    public void sendRequest(Parcelable extra) {
        if (!mWeChatApi.isWXAppInstalled()) {
            Utils.showToast(mActivity, R.string.not_installed_wechat);
            ThirdPartyManager.onShareFailure(mActivity);
            return;
        }

        shareToWeChat((ShareModel) extra);
        // The activity finishes even when shareToWeChat has reported failure and returned without
        // sending.
        mActivity.finish();
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {

    }

    private void shareToWeChat(ShareModel shareModel) {
        String webUrl = shareModel.getWebUrl();
        WXMediaMessage msg = null;
        // The image is decoded before the branch, which deletes its temp file even when the link
        // branch is taken and the image goes unused.
        Bitmap imageBitmap = shareModel.getImageBitmap();
        if (!TextUtils.isEmpty(webUrl)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webUrl;
            msg = new WXMediaMessage(webpage);
            // Falls back to the bundled logo when no thumbnail is available.
            Bitmap thumbBitmap = shareModel.getThumbBitmap(mActivity);
            msg.setThumbImage(thumbBitmap);
        } else if (imageBitmap != null) {
            WXImageObject imageObject = new WXImageObject(imageBitmap);
            msg = new WXMediaMessage(imageObject);
        } else {
            ThirdPartyManager.onShareFailure(mActivity);
            return;
        }

        msg.title = shareModel.getTitle();
        msg.description = shareModel.getSummary();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction ID.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WECHAT_SESSION goes to a chat; every other type, including null, goes to the timeline
        // scene.
        req.scene = shareModel.getShareType() == ShareType.WECHAT_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        mWeChatApi.sendReq(req);
    }

}
