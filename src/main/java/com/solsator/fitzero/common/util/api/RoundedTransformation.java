/*
 * Glide calls transform with a decoded bitmap and its pool; the output keeps the source's own
 * size, ignoring outWidth and outHeight, and getId keys Glide's cache by the radius.
 */
package com.solsator.fitzero.common.util.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A Glide transformation that rounds the image's corners by the given radius in pixels.
 */
public class RoundedTransformation extends BitmapTransformation {

    private final int mRadius;

    public RoundedTransformation(Context context, int radius) {
        super(Glide.get(context).getBitmapPool());
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Reuses a pooled ARGB_8888 bitmap of the source's size when the pool has one, and
        // allocates a new bitmap otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP shaders fill the rounded rectangle with the source pixels at the same coordinates,
        // so the image is not scaled.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Because the radius is part of the id, results for radius 8 and radius 16 are cached
        // apart.
        return "RoundedTransformation(" + mRadius + ")";
    }
}
