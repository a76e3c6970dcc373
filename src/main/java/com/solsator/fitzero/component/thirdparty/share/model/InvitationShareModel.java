/*
 * Prepares an invitation for Weibo. The constructor resolves a summary that names the logged-in
 * user, uses a fixed drawable as the image, and takes the site link from resources.
 * getModelBuilder does not read its argument and always builds for ShareType.WEIBO. Neither
 * analytics event is set, so both getters return null.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class InvitationShareModel extends BaseShareModel {

    private final String mWeiboSummary;
    private final Bitmap mBitmap;
    private final String mUrl;

    public InvitationShareModel(Context context) {
        super(context);
        // The user name is read only once, here, so a later change of name does not reach this
        // instance.
        mWeiboSummary = getString(R.string.share_invitation_summary, LoggedInUser.getUserName());
        mBitmap = getBitmap(R.drawable.share_to_weibo_friend);
        mUrl = getString(R.string.offical_web_site);
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(ShareType.WEIBO)
                .summary(mWeiboSummary)
                .imageBitmap(mBitmap)
                .webUrl(mUrl);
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
