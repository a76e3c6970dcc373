package com.solsator.fitzero.component.thirdparty.share.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.common.config.LoggedInUser;

/**
 * The punch calendar as shared: the calendar with a margin round it, and the user's band with
 * the link's QR code under it.
 */
public class CalendarShareView extends BaseShareView {

    public CalendarShareView(Context context) {
        super(context);
    }

    public CalendarShareView setData(Bitmap calendarBitmap, Bitmap avatarBitmap, String url, int margin) {
        setBitmap(stack(margin, calendarBitmap,
                footer(calendarBitmap.getWidth(), avatarBitmap, LoggedInUser.getUserName(), url)));
        return this;
    }
}
