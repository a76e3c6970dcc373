package com.solsator.fitzero.component.thirdparty.share.widget;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A picture with the sharing user's band under it: avatar, a line of text and the link's QR
 * code. The card is drawn when asked for.
 */
public class CommonShareView extends BaseShareView {

    private Bitmap mShareBitmap;
    private Bitmap mAvatarBitmap;
    private String mQRCodeUrl;
    private String mUserDesc;

    public CommonShareView(Context context) {
        super(context);
    }

    public CommonShareView setShareBitmap(Bitmap shareBitmap) {
        mShareBitmap = shareBitmap;
        return this;
    }

    public CommonShareView setAvatarBitmap(Bitmap avatarBitmap) {
        mAvatarBitmap = avatarBitmap;
        return this;
    }

    public CommonShareView setQRCodeUrl(String url) {
        mQRCodeUrl = url;
        return this;
    }

    public CommonShareView setUserDesc(String userDesc) {
        mUserDesc = userDesc;
        return this;
    }

    @Override
    public Bitmap getBitmap() {
        int width = mShareBitmap == null ? dp(360) : mShareBitmap.getWidth();
        setBitmap(stack(0, mShareBitmap, footer(width, mAvatarBitmap, mUserDesc, mQRCodeUrl)));
        return super.getBitmap();
    }
}
