/*
 * Shares text, a link and an optional image from a local file to Weibo through the Weibo share
 * SDK, then reports the outcome and closes itself. Callers launch it with a static starter, which
 * packs the content into intent extras. onCreate registers the SDK API and reads the extras into
 * fields, decoding the image file once. On a fresh start it builds a multi-message request and
 * sends it with the stored OAuth token. The SDK result arrives through onNewIntent or the
 * launching intent, and onResponse turns its error code into a toast, analytics calls and a
 * ShareEvent posted on the bus before finishing.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.bean.event.ShareStartAndSuccessEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.util.ThirdPartyUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboAuthListenerImpl;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;
import com.solsator.fitzero.ui.base.BaseActivity;

public class WeiboShareActivity extends BaseActivity implements IWeiboHandler.Response {

    /**
     * Intent extra keys written by the static starters and read back by loadExtras.
     */
    public static final String EXTRA_SHARE_URL = "extra_share_url";
    public static final String EXTRA_TEXT = "extra_text";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_DESCRIPTION = "extra_description";

    public static final String EXTRA_BITMAP = "extra_bitmap";
    public static final String EXTRA_BITMAP_PATH = "extra_bitmap_path";

    /**
     * Created and registered in onCreate and used to route SDK responses to onResponse; the
     * request itself is sent through the share API from ThirdPartyUtils.
     */
    private IWeiboShareAPI weiboApi;

    private String shareUrl;
    private String shareText;
    private String shareTitle;
    private String bitmapPath;
    /**
     * Decoded once from bitmapPath in loadExtras. It is null when the path is missing, the file is
     * absent or empty, or decoding fails, and then the message carries no image or thumbnail.
     */
    private Bitmap shareBitmap;

    /**
     * Starts the share screen with the content packed into a Bundle; the started activity decodes
     * the shared image from the file at bitmapPath.
     */
    public static void startWithBitmap(Activity activity,String url,String text,String title,String description,Bitmap bitmap,String bitmapPath){
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SHARE_URL, url);
        bundle.putString(EXTRA_TEXT, text);
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_DESCRIPTION, description);
        bundle.putParcelable(EXTRA_BITMAP_PATH, bitmap);
        bundle.putString(EXTRA_BITMAP_PATH, bitmapPath);

        Intent starter = new Intent(activity,WeiboShareActivity.class);
        starter.putExtras(bundle);
        activity.startActivity(starter);
    }

    /**
     * Lighter starter taking only text, link and image file path; the argument order is text
     * before url, unlike startWithBitmap.
     */
    public static void startWithPath(Activity activity, String text, String url,String bmpPath){
        Intent starter = new Intent(activity,WeiboShareActivity.class);
        starter.putExtra(EXTRA_TEXT,text);
        starter.putExtra(EXTRA_SHARE_URL,url);
        starter.putExtra(EXTRA_BITMAP_PATH,bmpPath);

        activity.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app must be registered with the SDK before any response below is handled or any
        // request is sent.
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        // The launching intent is handed back, with this activity as the IWeiboHandler.Response
        // callback, only when the activity is re-created from saved state.
        if (savedInstanceState != null) {
            weiboApi.handleWeiboResponse(getIntent(), this);
        }

        // getExtras() is non-null for both starters because each puts extras. This runs on every
        // creation, so the fields are also restored after re-creation.
        loadExtras(getIntent().getExtras());

        // Sending only when there is no saved state keeps a re-created activity from sending the
        // same share a second time.
        if (savedInstanceState == null) {
            shareToWeibo();
        }
    }

    /**
     * Any activity result closes this screen, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    private void loadExtras(Bundle extras){
        shareUrl = extras.getString(EXTRA_SHARE_URL);
        shareText = extras.getString(EXTRA_TEXT);
        bitmapPath = extras.getString(EXTRA_BITMAP_PATH);
        shareBitmap = decodeBitmap();

    }

    /**
     * A response that the SDK delivers to the running instance arrives as a new intent and is
     * routed to onResponse.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboApi.handleWeiboResponse(intent, this);
    }

    /**
     * Uses the bitmapPath that loadExtras sets just before. A null path makes the File constructor
     * throw, and the catch turns that into a null result, as it does for any decode failure. Null
     * options decode at full size.
     */
    private Bitmap decodeBitmap(){
        Bitmap bmp = null;
        try {
            File file = new File(bitmapPath);
            if (file != null && file.exists() && file.length() > 0) {
                bmp = BitmapFactory.decodeFile(bitmapPath, null);
            }
        } catch (Exception e) {
        }

        return bmp;
    }


    /**
     * Builds one message holding the text, an image object (left empty with no bitmap) and a
     * webpage object pointing at shareUrl, then hands it to the SDK with auth settings and any
     * saved token. The thumbnail is a 140 by 140 scaled copy, so a 1080 by 720 image is squashed
     * into a square.
     */
    private void shareToWeibo() {
        try {
            WeiboMultiMessage multiMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            WebpageObject webpageObject = new WebpageObject();

            textObject.text = shareText;

            multiMessage.textObject = textObject;

            ImageObject imageObject = new ImageObject();
            if (shareBitmap != null) {imageObject.setImageObject(shareBitmap);}
            multiMessage.imageObject = imageObject;

            webpageObject.title = "";
            webpageObject.actionUrl = shareUrl;
            // A fresh GUID identifies the webpage object on each send.
            webpageObject.identify = Utility.generateGUID();
            webpageObject.description = "";

            if (shareBitmap != null) {webpageObject.setThumbImage(Bitmap.createScaledBitmap(shareBitmap, 140, 140, true));}

            multiMessage.mediaObject = webpageObject;

            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // The current time in milliseconds serves as the transaction id of this request.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = multiMessage;

            AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                    "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write," +
                            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                            "follow_app_official_microblog," + "invitation_write");
            // Falls back to an empty token when the session holds none.
            String token = "";
            Oauth2AccessToken accessToken = UserSession.getWeiboToken();
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            // On completion of authorization, the returned bundle is parsed into a new token and
            // stored in UserSession, where the next share reads it. Exceptions are ignored and
            // cancel defers to the base listener.
            ThirdPartyUtils.getWeiboShareApi().sendRequest(this, request, authInfo, token, new WeiboAuthListenerImpl(3) {
                @Override
                public void onWeiboException(WeiboException e) {

                }

                @Override
                public void onComplete(Bundle bundle) {
                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                    UserSession.setWeiboToken(newToken);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        } catch (WeiboShareException e) {
            // A share exception is reported, a ShareEvent with the same values as a failed
            // response is posted, and the screen closes so that no response is awaited.
            ExceptionUtils.handleException(e,this);
            BusUtils.mainThreadPost(new ShareEvent(2, -1));
            finish();
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        ShareEvent shareEvent;
        // errCode 0 counts as success and 2 as failure, and every other code is handled as a
        // cancel. The posted ShareEvent's first value is always 2, and its second is 1, -1 or 0
        // for these three cases.
        switch (baseResponse.errCode) {
            case 0:
                ShareStartAndSuccessEvent.analyticsShareSuccess();
                EventTracker.getInstance().onShareSuccess(1);
                ToastUtils.showToast("分享成功");
                shareEvent = new ShareEvent(2, 1);
                break;
            case 2:
                // Failure and cancel both reset the start-and-success analytics state instead of
                // recording a success.
                ShareStartAndSuccessEvent.reset();
                ToastUtils.showToast("分享失败");
                shareEvent = new ShareEvent(2, -1);
                break;
            default:
                ShareStartAndSuccessEvent.reset();
                ToastUtils.showToast(R.string.text_share_cancel);
                shareEvent = new ShareEvent(2, 0);
                break;
        }
        // Every branch reaches this point, so listeners always get an event on the main thread
        // before the screen closes.
        BusUtils.mainThreadPost(shareEvent);
        finish();
    }
}
