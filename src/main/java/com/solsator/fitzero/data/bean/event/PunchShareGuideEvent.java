/*
 * An event that bundles a guide bitmap, two share bitmaps, a share URL and a title; the
 * constructor's argument order differs from the order the fields are declared in, so match
 * parameters by name.
 */
package com.solsator.fitzero.data.bean.event;

import android.graphics.Bitmap;

public class PunchShareGuideEvent {
    public String mShareTitle;
    public String mShareUrl;
    public Bitmap mShareWeiboBitmap;
    public Bitmap mShareWeichatBitmap;
    public Bitmap mGuildBitmap ;

    public PunchShareGuideEvent(Bitmap guilBitmap,Bitmap shareWeiboBitmap ,Bitmap shareWeichatBitmap,String shareUrl,String shareTitle) {
        mGuildBitmap = guilBitmap;
        mShareWeiboBitmap = shareWeiboBitmap;
        mShareWeichatBitmap = shareWeichatBitmap;
        mShareUrl = shareUrl;
        mShareTitle = shareTitle;
    }

}
