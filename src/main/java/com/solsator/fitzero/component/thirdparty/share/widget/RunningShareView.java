package com.solsator.fitzero.component.thirdparty.share.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.common.config.LoggedInUser;

/**
 * A run as shared: the route's map, the run's figures under it, and the user's band with the
 * link's QR code.
 */
public class RunningShareView extends BaseShareView {

    public RunningShareView(Context context) {
        super(context);
    }

    public RunningShareView setData(Bitmap mapBitmap, Bitmap dataBitmap, Bitmap avatarBitmap, String url) {
        int width = mapBitmap != null ? mapBitmap.getWidth() : dataBitmap.getWidth();
        setBitmap(stack(0, mapBitmap, dataBitmap,
                footer(width, avatarBitmap, LoggedInUser.getUserName(), url)));
        return this;
    }
}
