/*
 * Share content for an unlocked badge. A BadgeShareView is filled with the badge image, the unlock
 * date formatted as month and day, and the user badge id, and its bitmap becomes the shared image.
 * Only Weibo gets a summary naming the badge and a link built from the base URL and the badge id;
 * other platforms get empty strings. No events are tracked.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.BaseUrlUtil;
import com.solsator.fitzero.component.thirdparty.share.widget.BadgeShareView;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class BadgeShareModel extends BaseShareModel {

    private String mWeiboSummary;
    private String mWeiboUrl;
    private BadgeShareView mBadgeShareView;

    public BadgeShareModel(Context context, Bitmap badgeDetailBitmap, long unlockBadgeDate, long userBadgeId,
            String badgeName) {
        super(context);

        mBadgeShareView = new BadgeShareView(context);
        // The pattern yields month and day only; for example, an unlock on March 5 formats as
        // 03月05日.
        String badgeLabel = TimeUtils.formatDate("MM月dd日", unlockBadgeDate);
        mBadgeShareView.setData(badgeDetailBitmap, badgeLabel, userBadgeId);

        // The share_medal_url resource is a format string that takes the base URL and then the
        // user badge id.
        mWeiboUrl = String.format(GlobalConfig.getString(context, R.string.share_medal_url),
                BaseUrlUtil.getBaseUrl(), userBadgeId);
        mWeiboSummary = "我在@火辣健身 获得了勋章 " + badgeName + "，快来和我一起健身>>";
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .summary(getSummary(shareType))
                .imageBitmap(mBadgeShareView.getBitmap())
                .webUrl(shareType == ShareType.WEIBO ? mWeiboUrl : "");
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        // Null events make ThirdPartySharePresenter skip tracking for this model.
        return null;
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return null;
    }

    private String getSummary(ShareType shareType) {
        String summary;
        switch (shareType) {
            case WEIBO:
                summary = mWeiboSummary;
                break;
            default:
                summary = "";
                break;
        }
        return summary;
    }

}
