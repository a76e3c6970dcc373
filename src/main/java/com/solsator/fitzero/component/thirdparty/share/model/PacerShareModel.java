/*
 * Shares a daily step-count card. The constructor builds a profile link from the logged-in user id
 * and formats a Weibo summary with the user name and step count. It then renders the calendar
 * bitmap, the avatar bitmap and the link into a PacerShareView, whose bitmap becomes the shared
 * image. No analytics events are reported.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.component.thirdparty.share.widget.PacerShareView;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class PacerShareModel extends BaseShareModel {

    private final String mWeiboSummary;
    private final Bitmap mBitmap;
    private final String mUrl;

    public PacerShareModel(Context context, int stepCount, Bitmap calendarBitmap, Bitmap avatarBitmap) {
        super(context);
        mUrl = "https://awhhzv.mlinks.cc/AAmq?params=solsator%3A%2F%2Fuser_detail%3Fuser_uid%3D" + LoggedInUser.getUserId();
        mWeiboSummary = getString(R.string.share_pacer_summary_weibo, LoggedInUser.getUserName(), stepCount);
        PacerShareView shareView = new PacerShareView(context);
        // The link is drawn into the image, and for Weibo it is also sent as the web URL.
        mBitmap = shareView.setData(calendarBitmap, avatarBitmap, mUrl, 0).getBitmap();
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
        return null;
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return null;
    }
}
