package com.solsator.fitzero.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.biz.BaseUrlUtil;
import com.solsator.fitzero.component.thirdparty.share.model.AppShareModel;
import com.solsator.fitzero.component.thirdparty.share.model.BaseShareModel;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.fitzero.ui.share.model.ShareParams;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a lesson or a badge from the middle screens: a lesson opens the share panel
 * (ShareActivity) with its texts and picture; a badge picture goes straight to WeChat
 * moments or Weibo, a badge's text to QQ zone. A web page or, given only a share type, the app
 * itself opens the share sheet (ShareDialogFragment), which posts ShareCloseEvent with the caller's
 * share type (202 the app, 209 a blog) when it closes.
 */
public class ShareHelper {

    private Activity mActivity;

    public ShareHelper() {
    }

    public ShareHelper(Activity activity) {
        mActivity = activity;
    }

    public void share(Context context, int shareType) {
        show(context, shareType, new AppShareModel(context));
    }

    public void share(Context context, int shareType, final String title, final String content, final Bitmap thumb,
                      final String imageUrl, final String webUrl) {
        show(context, shareType, new BaseShareModel(context) {
            @Override
            public ShareModel.Builder getModelBuilder(ShareType type) {
                return new ShareModel.Builder(type).title(title).summary(content).thumbBitmap(thumb)
                        .imageUrl(imageUrl).webUrl(webUrl);
            }

            @Override
            public ZhuGeIO.Event getPreviousEvent() {
                return null;
            }

            @Override
            public ZhuGeIO.Event getSuccessEvent() {
                return null;
            }
        });
    }

    private void show(Context context, final int shareType, BaseShareModel model) {
        new ShareDialogFragment.Builder(context)
                .setShareModel(model)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        BusUtils.mainThreadPost(new ShareCloseEvent(shareType));
                    }
                })
                .show();
    }

    public void share(Activity activity, Bitmap bitmap, CategoryResult category, int shareType) {
        ShareParams params = new ShareParams();
        params.title = activity.getString(R.string.share_lesson_title_wechat, category.name);
        params.summary = activity.getString(R.string.share_lesson_summary_default, category.getTraineeCount());
        params.shareUrl = activity.getString(R.string.share_lesson_url, BaseUrlUtil.getBaseUrl(), String.valueOf(category.id));
        params.imageUrl = category.background_image;
        params.imageLocalUrl = saveBitmap(activity, bitmap);
        ShareActivity.start(activity, shareType, params);
    }

    /**
     * The badge's picture: to WeChat moments when scene is 1, to Weibo otherwise.
     */
    public void shareBadgeImage(int scene, Bitmap image, BadgeResult badge) {
        if (scene == 1) {
            ShareManager.getInstance().shareToWeChat(mActivity, "", "", "", image, SendMessageToWX.Req.WXSceneTimeline, true);
        } else {
            ShareManager.getInstance().shareToWeibo(mActivity, getBadgeText(badge), mActivity.getString(R.string.offical_web_site), image);
        }
    }

    public void shareBadgeToQZone(BadgeResult badge) {
        ShareManager.getInstance().shareToQzone(mActivity, getBadgeText(badge), mActivity.getString(R.string.offical_web_site),
                badge.description, badge.image);
    }

    private String getBadgeText(BadgeResult badge) {
        return mActivity.getString(R.string.share_medal_feed_summary, badge.name, String.valueOf(badge.rank));
    }

    /**
     * Saves the picture for the share panel; null when there is none or it can't be written.
     */
    static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
