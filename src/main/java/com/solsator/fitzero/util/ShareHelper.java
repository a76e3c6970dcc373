/*
 * Shares a story photo to WeChat chats or timeline, Weibo and QZone, and lets the user report or
 * delete the story from the same dialog. One shared instance keeps the story, its screen snapshot,
 * the built share URLs, the activity and the dialog in fields. showShareFeedPopwindow fills those
 * fields and builds the dialog, and onClick later reads them, so it must run first. WeChat and
 * Weibo shares build a new image from the snapshot plus the author's avatar. The avatar is loaded
 * off the main thread when it has a URL, and a placeholder is used otherwise. Static helpers build
 * the share caption and the story web URL, and WeChat web-page shares send a link with a thumbnail
 * instead of an image.
 */
package com.solsator.fitzero.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.bean.event.ShareStartAndSuccessEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.activity.WeiboShareActivity;
import com.solsator.fitzero.ui.widget.dialog.CustomViewDialog;
import com.solsator.fitzero.util.thirdparty.qq.IUiListenerImpl;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 分享具体实现类
 */
public class ShareHelper  implements View.OnClickListener {
    // ---------------------------------story. ==========================================
    public static final String SHARE_STORY1 = "快来围观";
    /**
     * Every caption from getShareText opens with SHARE_STORY1, then the optional padded user name,
     * then SHARE_STORY2. SHARE_STORY3 closes it and carries its own leading space.
     */
    public static final String SHARE_STORY2 = "在示例运动分享的照片";
    public static final String SHARE_STORY3 = " @示例运动";

    /**
     * The four %s slots are filled in order with avatar, photo, user name and caption.
     * getShareStoryUrl inserts them raw, while getEncodeShareStoryUrl URL-encodes only the user
     * name and the caption.
     */
    public static final String SHARE_STORY_URL = "http://fitness.example/share?avatar=%s&photo=%s&user=%s&caption=%s";

    /**
     * Created on the first getInstance call and reused afterwards, so the story fields below carry
     * over from one dialog to the next.
     */
    private static ShareHelper mShareHelper;

    /**
     * Plain and encoded story URLs, both rebuilt on each showShareFeedPopwindow call; the QZone
     * branch of onClick reads the encoded one.
     */
    private String mShareStoryUrl;
    private String mShareStoryEncodeUrl;

    /**
     * The story currently shown in the dialog. onClick, initShareDialog and the report and delete
     * requests all read it, so it must be set before any of them run.
     */
    private StoryResult mStoryDetail;
    /**
     * Snapshot of the story's image view. The previous snapshot is recycled when a new dialog is
     * prepared, and the WeChat and Weibo shares check isRecycled before building from it.
     */
    private Bitmap mBitmap;


    /**
     * Built by initShareDialog and dismissed by each onClick branch; it stays null if no snapshot
     * was taken.
     */
    private CustomViewDialog mShareStoryDialog;
    private Activity mShareStoryActivity;

    /**
     * Edge length in pixels of the square WeChat thumbnails; images are stretched to it without
     * keeping their aspect ratio.
     */
    public static final int THUMB_SIZE = 140;

    private ShareHelper(){

    }

    public static ShareHelper getInstance() {
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper();
        }

        return mShareHelper;
    }

    // ---------------------------------story. ==========================================
    public static String getShareStoryUrl(String avatar, String photo, String user) {
        // The caption is built with no text and no challenge, so only the user name varies. For
        // example, user "Ann" gives SHARE_STORY1 + " Ann " + SHARE_STORY2 + SHARE_STORY3. No value
        // is encoded.
        return String.format(SHARE_STORY_URL, avatar, photo, user, getShareText("", "", user));
    }

    public static String getEncodeShareStoryUrl(String avatar, String photo, String user) {
        String text = ShareHelper.getShareText("", "", user);
        try {
            // If encoding fails, the exception is handled and the unencoded caption is kept, so a
            // URL is still built.
            text = URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionUtils.handleException(e);
        }
        try {
            // The user name is encoded on its own because it fills its own slot; avatar and photo
            // are inserted as given.
            user = URLEncoder.encode(user, "utf-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionUtils.handleException(e);
        }
        return String.format(SHARE_STORY_URL, avatar, photo, user, text);
    }


    /**
     * Sends a link card to a WeChat chat. The thumbnail is passed as given, unlike shareWebToWX,
     * which first scales it to THUMB_SIZE. When WeChat is not installed, the method shows a toast
     * and returns.
     */
    public static void shareFeedToSession(Activity activity, String url, String shareTitle, String descrition, Bitmap bitmap) {
        if (!ThirdPartyUtils.getWxApi().isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage mediaMsg = new WXMediaMessage(webpage);
        mediaMsg.title = shareTitle;
        mediaMsg.description = descrition;
        mediaMsg.setThumbImage(bitmap);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the transaction id that tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMsg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        ThirdPartyUtils.getWxApi().sendReq(req);
    }


    /**
     * Stretches src to exactly newWidth by newHeight, scaling each axis on its own. For example, a
     * 60x30 source scaled to 15x15 uses factors 0.25 and 0.5. The source bitmap itself is not
     * changed.
     */
    private static Bitmap getScaleBitmap(Bitmap src, int newWidth, int newHeight) {
        int width = src.getWidth();
        int height = src.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap dstbmp = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        return dstbmp;

    }

    // ---------------------------------feed. ==========================================
    public static String getShareFeedText(String text, String challenge) {
        // Null or empty text becomes "", so the result is never null.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        if (!TextUtils.isEmpty(challenge)) {
            // The challenge is wrapped in '#' marks and joined with a space only when text comes
            // before it. ("", "run") gives "#run#", ("hi", "run") gives "hi #run#", and (null,
            // null) gives "".
            text = TextUtils.isEmpty(text) ? "#" + challenge + "#" : text + " #" + challenge + "#";
        }
        return text;
    }

    /**
     * Builds the caption in a fixed order: SHARE_STORY1, the user name padded by spaces when
     * present, SHARE_STORY2, the text, the challenge as #challenge# with no space before it, then
     * SHARE_STORY3. Null or empty parts are skipped.
     */
    public static String getShareText(String text, String challenge, String user) {
        String str = SHARE_STORY1;
        if (!TextUtils.isEmpty(user)) {
            str = str + " " + user + " ";
        }
        str = str + SHARE_STORY2;
        if (!TextUtils.isEmpty(text)) {
            str = str + text;
        }
        if (!TextUtils.isEmpty(challenge)) {
            str += "#";
            str += challenge;
            str += "#";
        }
        str = str + SHARE_STORY3;
        return str;
    }

    @Override
    public void onClick(View view) {
        // This enter call pairs with the exit call at the end of the method, and every branch
        // falls through to that exit.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.share_feed_to_moment:
                // Each share branch records its own channel code with analytics before sending,
                // and every branch dismisses the dialog afterwards. All branches read the fields
                // set by showShareFeedPopwindow.
                Analytics.getInstance().recordShare(3, 1);
                shareFeedToWX(mShareStoryActivity, mBitmap, mStoryDetail, SendMessageToWX.Req.WXSceneTimeline);
                mShareStoryDialog.dismiss();
                break;
            case R.id.share_feed_to_session:
                Analytics.getInstance().recordShare(2, 1);
                shareFeedToWX(mShareStoryActivity, mBitmap, mStoryDetail, SendMessageToWX.Req.WXSceneSession);
                mShareStoryDialog.dismiss();
                break;
            case R.id.share_feed_to_weibo:
                Analytics.getInstance().recordShare(1, 1);
                sharePhotoToWeibo(mShareStoryActivity, mStoryDetail, mBitmap);
                mShareStoryDialog.dismiss();
                break;
            case R.id.share_feed_to_qzone:
                Analytics.getInstance().recordShare(4, 1);
                String shareTitle = ShareHelper.getShareText("", "", mStoryDetail.username);
                // The summary joins the story text and sticker name through getShareFeedText. The
                // image goes to QZone as a URL, not as the snapshot.
                String descrition = ShareHelper.getShareFeedText(mStoryDetail.text, mStoryDetail.sticker_name);
                String imgUrl = mStoryDetail.image;
                // QZone gets the encoded story URL and a title built from the username alone.
                shareFeedToQZone(mShareStoryActivity, shareTitle, mShareStoryEncodeUrl, descrition, imgUrl);
                mShareStoryDialog.dismiss();
                break;
            // The operate button reports someone else's story or asks to delete one's own; see
            // onOperatedButtonClick.
            case R.id.share_button_operate:
                onOperatedButtonClick();
                mShareStoryDialog.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 显示分享对话框
     */
    public void showShareFeedPopwindow(Activity activity, SimpleDraweeView view, StoryResult storyResult) {
        // The activity and story are stored first because the dialog and every later click read
        // them from the fields.
        mShareStoryActivity = activity;
        mStoryDetail = storyResult;
        mShareStoryUrl = ShareHelper.getShareStoryUrl(
                storyResult.avatar,
                storyResult.image,
                storyResult.username);

        mShareStoryEncodeUrl = ShareHelper.getEncodeShareStoryUrl(
                storyResult.avatar,
                storyResult.image,
                storyResult.username);


        // Frees the previous dialog's snapshot before replacing it. A WeChat or Weibo share still
        // waiting for its avatar will then find it recycled and send nothing.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

        //获取Bitmap
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // The cached drawing is copied into a new bitmap before the cache is switched off again.
        mBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        // The dialog is built only when a snapshot exists.
        if (mBitmap != null) {
            initShareDialog(mShareStoryActivity);
        }
    }

    private void initShareDialog(Context context) {
        // Every button in the inflated layout uses this object as its listener, so all clicks
        // arrive in onClick.
        View view = View.inflate(context, R.layout.layout_share_feed, null);
        view.findViewById(R.id.share_feed_to_moment).setOnClickListener(this);
        view.findViewById(R.id.share_feed_to_session).setOnClickListener(this);
        view.findViewById(R.id.share_feed_to_weibo).setOnClickListener(this);
        view.findViewById(R.id.share_feed_to_qzone).setOnClickListener(this);
        Button button = (Button) view.findViewById(R.id.share_button_operate);
        button.setOnClickListener(this);
        Drawable drawable = button.getBackground();
        // For the user's own story, the operate button is hidden and its background set to level
        // 1; for other users' stories it is shown with level 0.
        if (AccountManager.isCurrentUser(mStoryDetail.author_id)) {
            drawable.setLevel(1);
            button.setVisibility(View.GONE);
        } else {
            drawable.setLevel(0);
            button.setVisibility(View.VISIBLE);
        }
        mShareStoryDialog = new CustomViewDialog(context, view);
    }

    /**
     * Takes the same snapshot steps as showShareFeedPopwindow, but returns the result to the
     * caller instead of keeping it in mBitmap.
     */
    private Bitmap getBitmapFromImageView(SimpleDraweeView view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public void shareFeedToWX(Activity activity, SimpleDraweeView previewImageView, StoryResult StoryResult, int scene) {
        Bitmap bitmap = getBitmapFromImageView(previewImageView);
        shareFeedToWX(activity, bitmap, StoryResult, scene);
    }

    /**
     * Any scene other than WXSceneSession is sent to the timeline. Both paths build the image
     * through shareFeedToMoment, using the story's avatar, name, text and medal type.
     */
    public void shareFeedToWX(Activity activity, Bitmap bitmap, StoryResult StoryResult, int scene) {
        ShareHelper.getShareStoryUrl(StoryResult.avatar, StoryResult.image, StoryResult.username);
        if (scene == SendMessageToWX.Req.WXSceneSession) {
            shareFeedToMoment(activity, bitmap, StoryResult.avatar, StoryResult.username, StoryResult.text,
                    SendMessageToWX.Req.WXSceneSession, StoryResult.getMedalType());
        } else {
            shareFeedToMoment(activity, bitmap, StoryResult.avatar, StoryResult.username, StoryResult.text,
                    SendMessageToWX.Req.WXSceneTimeline, StoryResult.getMedalType());
        }
    }

    /**
     * Builds the share image from originBitmap plus the author's avatar and sends it to the given
     * scene. Without an avatar URL, a placeholder scaled to 15 dp square is used at once.
     * Otherwise the avatar is loaded on the io scheduler and the image is built on the main
     * thread.
     */
    public void shareFeedToMoment(Activity activity, final Bitmap originBitmap, String authorImageUrl,
                                  final String username, final String storyText, final int scene, final int medalVipType) {
        if (TextUtils.isEmpty(authorImageUrl)) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.placeholder_avatar_normal);
            int size = DisplayUtils.dp2px(15);
            bitmap = getScaleBitmap(bitmap, size, size);
            Bitmap shareBitmap = BitmapUtils.createShareBitmap(bitmap, originBitmap, username, storyText, medalVipType, false, false);
            sharePhotoToWeichat(shareBitmap, scene);
        } else {
            BitmapUtils.getUrlBitmap(authorImageUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            // Nothing is shared and no message is shown when the avatar is null or
                            // the snapshot was recycled in the meantime. A load error shows a
                            // toast instead.
                            if (bitmap != null && !originBitmap.isRecycled()) {
                                Bitmap shareBitmap = BitmapUtils.createShareBitmap(bitmap, originBitmap, username, storyText, medalVipType, false, false);
                                sharePhotoToWeichat(shareBitmap, scene);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showToast("图片加载失败");
                        }
                    });
        }
    }

    public void sharePhotoToWeichat(Bitmap shareBitmap, int scene) {
        // When WeChat is missing, a ShareEvent(1, -1) is posted on the main thread in addition to
        // the toast, so listeners learn that the share ended.
        if (!ThirdPartyUtils.getWxApi().isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            BusUtils.mainThreadPost(new ShareEvent(1, -1));
            return;
        }

        // The thumbnail is a separate 140x140 copy; the full built image is what gets sent.
        Bitmap thumpImage = Bitmap.createScaledBitmap(shareBitmap, THUMB_SIZE, THUMB_SIZE, true);

        WXImageObject imageObj = new WXImageObject(shareBitmap);
        WXMediaMessage msg = new WXMediaMessage(imageObj);

        // Title and description stay empty because the message carries only an image.
        msg.title = "";
        msg.description = "";
        msg.setThumbImage(thumpImage);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //通过参数scene确定分享至对话还是朋友圈
        req.scene = scene;
        ThirdPartyUtils.getWxApi().sendReq(req);

    }

    /**
     * Sends a link card to the given scene. The thumbnail is scaled to a THUMB_SIZE square as a
     * new bitmap, so the caller's srcBitmap is not changed.
     */
    public void shareWebToWX(String url, String shareTitle, String descrition, Bitmap srcBitmap, int scene) {
        if (!ThirdPartyUtils.getWxApi().isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }


        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage mediaMsg = new WXMediaMessage(webpage);
        mediaMsg.title = shareTitle;
        mediaMsg.description = descrition;
        srcBitmap = Bitmap.createScaledBitmap(srcBitmap, THUMB_SIZE, THUMB_SIZE, true);
        mediaMsg.setThumbImage(srcBitmap);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMsg;
        req.scene = scene;

        ThirdPartyUtils.getWxApi().sendReq(req);

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to the temp image file and returns its absolute
     * path. Returns null when opening or writing the file fails.
     */
    private String getBitmapPath(Bitmap bitmap) {
        File tmp = FileUtils.getTempImageFile();
        String bitmapPath = null;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            bitmapPath = tmp.getAbsolutePath();
        } catch (IOException e) {
            ExceptionUtils.handleException(e);
        } finally {
            // The stream is closed in finally on both paths. A failure while closing is only
            // handled, and a path that was already set is still returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ExceptionUtils.handleException(e);
                }
            }
        }
        return bitmapPath;
    }

    /**
     * 微博分享故事.
     */
    public void sharePhotoToWeibo(final Activity activity, final StoryResult storyResult, final Bitmap originBitmap) {
        ShareHelper.getEncodeShareStoryUrl(storyResult.avatar, storyResult.image, storyResult.username);
        // The caption starts with a tag built from the user name, then the story text. Next comes
        // the sticker name between '#' marks, or a single space when it is empty. It ends with one
        // of two closing phrases, chosen by whether the current user wrote the story.
        final String text = "#" + storyResult.username + " 的健身日记＃ " + storyResult.text
                + (TextUtils.isEmpty(storyResult.sticker_name) ? " " : " #" + storyResult.sticker_name + "# ")
                + (AccountManager.isCurrentUser(storyResult.author_id) ? "在@示例运动 的日子，做不一样的自己！" : "真正的美尽在@示例运动！");

        String authorAvatarUrl = storyResult.avatar;

        // Handles the avatar the same way as shareFeedToMoment. The difference is that the image
        // is built with the first flag set to true and sent to Weibo with the official site URL.
        if (TextUtils.isEmpty(authorAvatarUrl)) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.placeholder_avatar_normal);
            int size = DisplayUtils.dp2px(15);
            bitmap = getScaleBitmap(bitmap, size, size);
            Bitmap shareBitmap = BitmapUtils.createShareBitmap(bitmap, originBitmap, storyResult.username, storyResult.text, storyResult.getMedalType(), true, false);
            shareToWeibo(activity, text, getOfficeUrl(), shareBitmap);
        } else {
            BitmapUtils.getUrlBitmap(authorAvatarUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            // Skips quietly when the avatar is null or the snapshot was recycled
                            // before loading finished.
                            if (bitmap != null && !originBitmap.isRecycled()) {
                                Bitmap shareBitmap = BitmapUtils.createShareBitmap(
                                        bitmap,
                                        originBitmap,
                                        storyResult.username,
                                        storyResult.text,
                                        storyResult.getMedalType(),
                                        true,
                                        false);

                                shareToWeibo(activity, text, getOfficeUrl(), shareBitmap);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showToast("图片加载失败");
                        }
                    });
        }
    }

    /**
     * Weibo receives the image as a file path; if writing the file failed, the path passed on is
     * null.
     */
    public void shareToWeibo(Activity activity, String shareText, String shareUrl, Bitmap shareImgBitmap) {
        String bitmapPath = getBitmapPath(shareImgBitmap);

        WeiboShareActivity.startWithPath(activity, shareText, shareUrl, bitmapPath);
    }


    /**
     * Both links come from string resources through ResourceUtils.
     */
    public static String getOfficeUrl() {
        return ResourceUtils.getString(R.string.offical_web_site);
    }

    public static String getQuestionShareWeb() {
        return ResourceUtils.getString(R.string.share_question_web_site_release);
    }

    public void shareFeedToQZone(Activity activity, String shareTitle, String url, String descrition, String imgUrl) {
        // Builds the QZone request in a Bundle: request type 1, title, summary, target URL, and an
        // image list holding one 200x200 thumbnail URL derived from imgUrl.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", descrition);
        params.putString("targetUrl", url);
        //分享的图片, 以ArrayList<String>的类型传入
        ArrayList<String> imgUrlList = new ArrayList<String>();
        imgUrlList.add(ImageLoader.getThumbnailUrl(imgUrl, 200, 200));
        params.putStringArrayList("imageUrl", imgUrlList);
        // On success, the listener records the share analytics, posts ShareEvent(3, 1) on the main
        // thread, shows a toast and records share code 4. Error and cancel both reset the
        // start-and-success tracking, and only error shows a toast.
        ThirdPartyUtils.getTencentApi().shareToQzone(activity, params, new IUiListenerImpl(3) {

            @Override
            public void onComplete(Object o) {
                ShareStartAndSuccessEvent.analyticsShareSuccess();
                BusUtils.mainThreadPost(new ShareEvent(3, 1));
                ToastUtils.showToast("分享成功");
                Analytics.getInstance().recordShare(4);
            }

            @Override
            public void onError(UiError uiError) {
                ShareStartAndSuccessEvent.reset();
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel() {
                ShareStartAndSuccessEvent.reset();
            }
        });
    }


    /**
     * Reports the story when it belongs to someone else, and asks for confirmation before deleting
     * the user's own. Only report success is handled here; failure falls back to ApiCallback's
     * default onFailure.
     */
    private void onOperatedButtonClick() {
        if (!AccountManager.isCurrentUser(mStoryDetail.author_id)) {  // 举报
            AccountApi.ApiClient.report(mStoryDetail.id)
                    .enqueue(new ApiCallback<Void>() {

                        @Override
                        public void onSuccess(Void response) {
                            ToastUtils.showToast("举报成功");
                        }

                    });
        } else { // 删除
            showDeleteDialog();
        }
    }


    /**
     * The dialog uses the stored activity. The delete request reads mStoryDetail when the user
     * confirms, so it targets whichever story is stored at that moment.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mShareStoryActivity);
        builder.setMessage("确定要删除照片吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountApi.ApiClient.delete(mStoryDetail.id)
                                .enqueue(new ApiCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void response) {
                                        // On success, a delete event carrying the story's feed_uid
                                        // is posted on the main thread. On failure, the default
                                        // handler runs before the toast.
                                        BusUtils.mainThreadPost(FeedEvent.createDeleteEvent(mStoryDetail.feed_uid));
                                        ToastUtils.showToast("删除成功");
                                    }

                                    @Override
                                    public void onFailure(ApiException error) {
                                        super.onFailure(error);
                                        ToastUtils.showToast("删除失败");
                                    }
                                });
                    }
                }).setNegativeButton("取消", null);
        builder.show();
    }


}
