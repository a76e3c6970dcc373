/*
 * Share content for a monthly check-in calendar. The calendar bitmap, the avatar, a URL carrying
 * the logged-in user's id, and a margin are drawn by a CalendarShareView into one image that every
 * platform shares. Only Weibo also gets a summary with the month and the punch-day count, plus the
 * URL as its link.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.component.thirdparty.share.widget.CalendarShareView;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

/**
 * Description: 分享日历
 */
public class CalendarShareModel extends BaseShareModel {

    private final String mWeiboSummary;
    private final Bitmap mBitmap;
    /**
     * Built from the user id when the instance is created; the same URL is passed to the view and
     * used as the Weibo link.
     */
    private final String mUrl = "https://share-links.example/AAmq?params=solsator%3A%2F%2Fuser_detail%3Fuser_uid%3D" + LoggedInUser.getUserId();

    public CalendarShareModel(Context context, int month, int punchDays,
                              Bitmap calendarBitmap, Bitmap avatarBitmap,int margin) {
        super(context);
        // The resource is formatted with the month first and then punchDays.
        mWeiboSummary = getString(R.string.share_calendar_summary_weibo, month, punchDays);

        // The image is rendered once in the constructor, so later changes to the inputs do not
        // alter it.
        mBitmap = new CalendarShareView(context)
                .setData(calendarBitmap, avatarBitmap,mUrl,margin)
                .getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .summary(shareType == ShareType.WEIBO ? mWeiboSummary : "")
                .imageBitmap(mBitmap)
                .webUrl(shareType == ShareType.WEIBO ? mUrl : "");
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return ZhuGeIO.Event.id("分享打卡日历 - 第三方平台选择");
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return ZhuGeIO.Event.id("分享打卡日历 - 成功");
    }

}
