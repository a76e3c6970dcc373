/*
 * Share content that promotes the app: every platform gets the same logo as thumbnail and image
 * and the site URL from resources, while the title and summary vary by platform. Fixed events mark
 * the platform choice and a successful share.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class AppShareModel extends BaseShareModel {

    /**
     * These initializers run only after super(context) returns, because field initializers execute
     * after the superclass constructor.
     */
    private final Bitmap mLogoBitmap = getBitmap(R.drawable.icon_solsator_share_logo);
    private final String mWebUrl = getString(R.string.offical_web_site);

    public AppShareModel(Context context) {
        super(context);
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .title(getTitle(shareType))
                .summary(getSummary(shareType))
                .thumbBitmap(mLogoBitmap)
                .imageBitmap(mLogoBitmap)
                .webUrl(mWebUrl);
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return ZhuGeIO.Event.id("分享 App - 第三方平台选择");
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return ZhuGeIO.Event.id("分享 App 成功");
    }

    private String getTitle(ShareType shareType) {
        int resId;
        switch (shareType) {
            // Only WeChat timeline has its own title; every other type, Weibo included, uses the
            // default.
            case WECHAT_TIMELINE:
                resId = R.string.share_app_title_wechat_timeline;
                break;
            default:
                resId = R.string.share_app_title_default;
                break;
        }
        return getString(resId);
    }

    private String getSummary(ShareType shareType) {
        int resId;
        switch (shareType) {
            // Only Weibo has its own summary; all other types use the default.
            case WEIBO:
                resId = R.string.share_app_summary_weibo;
                break;
            default:
                resId = R.string.share_app_summary_default;
                break;
        }
        return getString(resId);
    }

}
