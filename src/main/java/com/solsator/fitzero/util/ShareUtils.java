/*
 * Sends content to social apps through a single lazily created instance. QZone sharing builds a
 * parameter Bundle with a resized image URL and reacts to the SDK callbacks by recording success
 * or resetting share tracking. WeChat sharing wraps either a bitmap or a web page in a message
 * with a 140 by 140 thumbnail. Weibo sharing writes the bitmap to a temp JPEG file and hands its
 * path to WeiboShareActivity.
 */
package com.solsator.fitzero.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.bean.event.ShareStartAndSuccessEvent;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.ui.activity.WeiboShareActivity;
import com.solsator.fitzero.util.thirdparty.qq.IUiListenerImpl;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 分享工具类
 */
public class ShareUtils {
    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static ShareUtils mShareUtils;

    /**
     * Thumbnail size for WeChat messages; the bitmap is scaled to this exact size whatever its
     * aspect ratio.
     */
    private static int THUMB_SIZE_WIDTH  = 140;
    private static int THUMB_SIZE_HEIGHT = 140;

    private ShareUtils() {}

    public static ShareUtils getInstance() {
        if (mShareUtils == null) {
            mShareUtils = new ShareUtils();
        }
        return mShareUtils;
    }

    public void shareToQZone(Activity activity, String title, String targetUrl, String summary, String imageUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);

        final ArrayList<String> imageUrls = new ArrayList<>();
        // The image URL is rewritten to a 200 by 200 JPG variant when FrescoUtils recognises its
        // host; other URLs pass through unchanged.
        imageUrls.add(FrescoUtils.getJpgUrlUriString(imageUrl,200,200));
        params.putStringArrayList("imageUrl", imageUrls);

        // Success posts a ShareEvent on the main thread, shows a toast and records the share,
        // while error and cancel both reset the share tracking state and only error shows a toast.
        ThirdPartyUtils.getTencentApi().shareToQzone(activity, params, new IUiListenerImpl(3) {
            @Override
            public void onComplete(Object response) {
                // 分享成功
                ShareStartAndSuccessEvent.analyticsShareSuccess();

                // 分享成功
                BusUtils.mainThreadPost(new ShareEvent(3, 1));

                ToastUtils.showToast("分享成功");
                EventTracker.getInstance().record(4);
            }

            @Override
            public void onError(UiError e) {
                // 分享失败
                ShareStartAndSuccessEvent.reset();

                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel() {
                // 取消分享
                ShareStartAndSuccessEvent.reset();
            }
        });
    }

    /**
    * 分享网页或图片到微信
    *
    * @param shareUrl         分享链接
    * @param shareTitle       分享标题
    * @param shareDescription 分享内容
    * @param shareBitmap      分享图片
    * @param scene            是朋友还是朋友圈
    */
    public void shareWebToWX(String shareUrl, String shareTitle, String shareDescription, Bitmap shareBitmap, int scene, Boolean isImage) {
        // Without the WeChat client installed the method shows a toast and returns before building
        // any message.
        if (!ThirdPartyUtils.getWxApi().isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }

        WXMediaMessage message = null;

        // 初始化图片或网页对象
        if (isImage) {
            // isImage is a Boolean that is unboxed here, so it must not be null; shareBitmap is
            // needed in both branches because it also supplies the thumbnail.
            WXImageObject imageObject = new WXImageObject(shareBitmap);
            message = new WXMediaMessage(imageObject);
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareUrl;
            message = new WXMediaMessage(webpageObject);
        }

        message.title = shareTitle;
        message.description = shareDescription;
        // A 280 by 140 bitmap is squeezed to 140 by 140, and filtering is on to smooth the
        // scaling.
        message.setThumbImage(Bitmap.createScaledBitmap(shareBitmap,THUMB_SIZE_WIDTH,THUMB_SIZE_HEIGHT,true));

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());

        req.message = message;
        // scene chooses where the message goes, to a chat or to the timeline, as the javadoc above
        // describes.
        req.scene   = scene;
        // 调用api接口发送数据到微信
        ThirdPartyUtils.getWxApi().sendReq(req);
    }

    public void shareToWeibo(Activity activity, String title, String summary, Bitmap bitmap) {
        // If writing the file fails the path is null, so the activity receives the same null path
        // as the overload without a bitmap.
        WeiboShareActivity.startWithPath(activity, title, summary, getBitmapPath(bitmap));
    }

    public void shareToWeibo(Activity activity, String title, String summary) {
        WeiboShareActivity.startWithPath(activity, title, summary, null);
    }

    public String getHomeUrl() {
        return AppConfig.getString(R.string.home_url_release);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to the temp image file and returns its absolute
     * path, or null after an IOException that ExceptionUtils handles.
     */
    private String getBitmapPath(Bitmap bitmap) {
        String shareImagePath = null;

        File shareFile = FileUtils.getTempImageFile();

        try (FileOutputStream outputStream = new FileOutputStream(shareFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            shareImagePath = shareFile.getAbsolutePath();
        } catch (IOException e) {
            ExceptionUtils.handleException(e);
        }
        return shareImagePath;
    }
}
