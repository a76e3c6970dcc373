package com.solsator.fitzero.component.thirdparty.share.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.common.config.LoggedInUser;

/**
 * The step counter's day as shared: its picture with a margin round it, and the user's band
 * with the link's QR code under it.
 */
public class PacerShareView extends BaseShareView {

    public PacerShareView(Context context) {
        super(context);
    }

    public PacerShareView setData(Bitmap pacerBitmap, Bitmap avatarBitmap, String url, int margin) {
        setBitmap(stack(margin, pacerBitmap,
                footer(pacerBitmap.getWidth(), avatarBitmap, LoggedInUser.getUserName(), url)));
        return this;
    }
}
