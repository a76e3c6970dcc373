/*
 * Carries one of two bitmaps from the promotion detail screen; each factory fills exactly one
 * field and leaves the other null, so a receiver tells the kind apart by which getter returns
 * non-null.
 */
package com.solsator.fitzero.bean.event;

import android.graphics.Bitmap;

public class PromotionDetailFragmentBitmapEvent {

    private Bitmap shareBitmap;

    private Bitmap promotionImageBitmap;


    /**
     * Share variant: getPromotionImageBitmap will return null.
     */
    public static PromotionDetailFragmentBitmapEvent createShareBitmapEvent(Bitmap bitmap) {
        return new PromotionDetailFragmentBitmapEvent(bitmap, null);
    }

    public static PromotionDetailFragmentBitmapEvent createPromotionImageBitmapEvent(Bitmap bitmap) {
        return new PromotionDetailFragmentBitmapEvent(null, bitmap);
    }

    public PromotionDetailFragmentBitmapEvent(Bitmap shareBitmap, Bitmap promotionImageBitmap) {

        this.shareBitmap = shareBitmap;

        this.promotionImageBitmap = promotionImageBitmap;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public Bitmap getPromotionImageBitmap() {
        return promotionImageBitmap;
    }
}
