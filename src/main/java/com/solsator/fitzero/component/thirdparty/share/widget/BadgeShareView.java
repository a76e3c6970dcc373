package com.solsator.fitzero.component.thirdparty.share.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.BaseUrlUtil;

/**
 * A badge as shared: the badge's picture, and under it the day it was unlocked with the QR code
 * of the badge's page.
 */
public class BadgeShareView extends BaseShareView {

    private final Context mContext;

    public BadgeShareView(Context context) {
        super(context);
        mContext = context;
    }

    public BadgeShareView setData(Bitmap badgeBitmap, String unlockedLabel, long userBadgeId) {
        String url = mContext.getString(R.string.share_medal_url, BaseUrlUtil.getBaseUrl(), userBadgeId);
        setBitmap(stack(0, badgeBitmap, footer(badgeBitmap.getWidth(), null, unlockedLabel, url)));
        return this;
    }
}
