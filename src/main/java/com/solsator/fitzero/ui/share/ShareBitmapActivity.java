package com.solsator.fitzero.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.share.model.ShareParams;

/**
 * The share panel for a picture at a URL (a run's share image) with its text; the picture is
 * loaded when the panel opens.
 */
public class ShareBitmapActivity extends ShareActivity {

    /** The share type of a picture shared from a run. */
    private static final int SHARE_TYPE_BITMAP = 0;

    public static void start(Context context, String imageUrl, String text) {
        ShareParams params = new ShareParams();
        params.isSharePhoto = true;
        params.imageUrl = imageUrl;
        params.shareUrl = imageUrl;
        params.title = text;
        context.startActivity(createIntent(context, ShareBitmapActivity.class, SHARE_TYPE_BITMAP, params));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Glide.with(this).load(getShareParams().imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                setShareBitmap(resource);
            }
        });
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                onClickWechat(view);
                break;
            case R.id.wechat_moment:
                onClickMoment(view);
                break;
            case R.id.weibo:
                onClickWeibo(view);
                break;
            case R.id.qzone:
                onClickQzone(view);
                break;
            default:
                break;
        }
    }
}
