/*
 * Shares a ShareModel to Sina Weibo through its share SDK and turns the result into a
 * ThirdPartyManager success, failure or cancel call. The constructor registers the app, and when
 * the activity is being recreated it replays the given intent as a response. sendRequest builds a
 * multi-message holding text, an optional image and a webpage object, then sends it with auth info
 * and any saved access token. This object is also the auth listener: a valid token received in
 * onComplete is saved for later shares. Responses arrive through onNewIntent, are checked for
 * sender package and transaction, and are mapped by error code.
 */
package com.solsator.thirdparty.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solsator.thirdparty.IPlatform;
import com.solsator.thirdparty.ThirdPartyApiFactory;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.util.weibo.WeiboAccessTokenKeeper;
import com.sina.weibo.sdk.ApiUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.LogUtil;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 分享到新浪微博
 */
public class WeiboShare implements IPlatform, WeiboAuthListener {

    private final Activity mActivity;
    private final IWeiboShareAPI mWeiboShareAPI;

    public WeiboShare(Activity activity, Bundle savedInstanceState, Intent intent) {
        LogUtil.enableLog();

        mActivity = activity;
        mWeiboShareAPI = ThirdPartyApiFactory.createWeiboShareApi(activity);
        mWeiboShareAPI.registerApp();

        // A non-null saved state means the activity is being recreated, so the launching intent is
        // treated as a pending Weibo response.
        if (savedInstanceState != null) {
            onNewIntent(0, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void sendRequest(Parcelable extra) {
        shareToWeibo((ShareModel) extra);
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        // A null intent carries no response; it just closes the activity without reporting any
        // outcome.
        if (data != null) {
            handleWeiboResponse(mActivity, data);
        } else {
            mActivity.finish();
        }
    }

    /**
     * 调用微博 SDK 提供的分享功能分享微博
     */
    private void shareToWeibo(ShareModel shareModel) {
        // 初始化授权信息
        AuthInfo authInfo = new AuthInfo(mActivity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Oauth2AccessToken accessToken = WeiboAccessTokenKeeper.readAccessToken(mActivity);
        // A missing stored token is passed as an empty string rather than null.
        String token = accessToken == null ? "" : accessToken.getToken();
        // 创建微博分享请求
        SendMultiMessageToWeiboRequest shareRequest = createShareRequest(shareModel);

        // 进行分享
        boolean isShareSuccess = mWeiboShareAPI.sendRequest(mActivity, shareRequest, authInfo, token, this);
        // A false return is reported as failure at once. Otherwise the outcome arrives later
        // through onNewIntent.
        if (!isShareSuccess) {
            ThirdPartyManager.onShareFailure(mActivity);
        }
    }

    /**
     * 创建微博分享请求
     *
     * @return 微博分享请求
     * @see {@link #shareToWeibo}
     */
    private SendMultiMessageToWeiboRequest createShareRequest(ShareModel shareModel) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // 创建文本对象
        TextObject textObject = new TextObject();
        // The text is the summary; the title goes only into the webpage object.
        textObject.text = shareModel.getSummary();
        weiboMessage.textObject = textObject;
        // 创建图片对象
        Bitmap imageBitmap = shareModel.getImageBitmap();
        if (imageBitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(imageBitmap);
            weiboMessage.imageObject = imageObject;
        }
        // 创建多媒体（网页）消息对象
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.title = (shareModel.getTitle() == null ? "" : shareModel.getTitle());
        String webUrl = shareModel.getWebUrl();
        // A null or empty URL becomes an empty action URL, and the webpage object is still
        // attached.
        webpageObject.actionUrl = TextUtils.isEmpty(webUrl) ? "" : shareModel.getWebUrl();
        webpageObject.identify = Utility.generateGUID();
        webpageObject.description = "";
        // 设置缩略图
        webpageObject.setThumbImage(shareModel.getThumbBitmap(mActivity));
        weiboMessage.mediaObject = webpageObject;

        // 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用 transaction 唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        return request;
    }

    /**
     * 处理微博客户端返回的分享结果
     */
    private void handleWeiboResponse(Activity activity, Intent intent) {
        String appPackage = intent.getStringExtra("_weibo_appPackage");
        String transaction = intent.getStringExtra("_weibo_transaction");
        // The response is accepted only when package and transaction are both present and the
        // package passes the Weibo signature check or is this app itself. Anything else is handled
        // as error code 2, which is reported as failure.
        if (!TextUtils.isEmpty(appPackage) && !TextUtils.isEmpty(transaction)
                && (ApiUtils.validateWeiboSign(activity, appPackage) || appPackage.equals(activity.getPackageName()))) {
            onResponse(intent.getExtras().getInt("_weibo_resp_errcode"));
        } else {
            onResponse(2);
        }
    }

    /**
     * 访问微博服务器后的响应：0 成功，2 失败，其余视为取消
     */
    private void onResponse(int errCode) {
        switch (errCode) {
            case 0:
                ThirdPartyManager.onShareSuccess(mActivity);
                break;
            case 2:
                ThirdPartyManager.onShareFailure(mActivity);
                break;
            default:
                ThirdPartyManager.onShareCancel(mActivity);
                break;
        }
    }

    @Override
    public void onComplete(Bundle bundle) {
        // The token is persisted only when the parsed session is valid; an invalid one is dropped
        // without any report.
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
        if (accessToken.isSessionValid()) {
            WeiboAccessTokenKeeper.writeAccessToken(mActivity, accessToken);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // Auth errors are reported as share failures.
        ThirdPartyManager.onShareFailure(mActivity);
    }

    @Override
    public void onCancel() {
        ThirdPartyManager.onShareCancel(mActivity);
    }

}
