/*
 * Shares a run result. The constructor formats a Weibo summary from the distance and time strings.
 * It builds a profile link from the logged-in user id and renders the map screenshot, data image,
 * avatar and link into a RunningShareView, keeping that view's bitmap. Only a success event is
 * reported.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.component.thirdparty.share.widget.RunningShareView;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class RunningShareModel extends BaseShareModel {

    private final String mWeiBoSummary;
    private final Bitmap mBitmap;

    public RunningShareModel(Context context, String kilometre, String time, Bitmap screenShot, Bitmap data, Bitmap avatar) {
        super(context);
        // This link appears only inside the rendered image; the builder sets no web URL.
        String url = "https://awhhzv.mlinks.cc/AAmq?params=solsator%3A%2F%2Fuser_detail%3Fuser_uid%3D" + LoggedInUser.getUserId();
        mWeiBoSummary = getString(R.string.share_running_feed_title, kilometre, time);
        RunningShareView shareView = new RunningShareView(context);
        mBitmap = shareView.setData(screenShot, data, avatar, url).getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .summary(shareType == ShareType.WEIBO ? mWeiBoSummary : "")
                .imageBitmap(mBitmap);
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return null;
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return ZhuGeIO.Event.id("跑步结果页 - 分享 - 成功");
    }

}
