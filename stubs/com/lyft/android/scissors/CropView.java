// Stand-in for com.lyft.android.scissors.CropView (Scissors, not served): the view that the photo
// ratio screen binds. It shows its bitmap filling a centred viewport of the set ratio (width to
// height) and crops the part of the bitmap that the viewport shows.
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropView extends ImageView {

    private float mViewportRatio = 1f;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setViewportRatio(float ratio) {
        mViewportRatio = ratio;
        fitViewport();
    }

    /** The bitmap's part under the viewport, or null without a bitmap. */
    public Bitmap crop() {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        RectF area = viewport();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        // the drawable's size is the bitmap's at the screen's density
        inverse.postScale(bitmap.getWidth() / (float) getDrawable().getIntrinsicWidth(),
                bitmap.getHeight() / (float) getDrawable().getIntrinsicHeight());
        inverse.mapRect(area);
        area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, Math.round(area.left), Math.round(area.top),
                Math.max(1, Math.round(area.width())), Math.max(1, Math.round(area.height())));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitViewport();
    }

    /** The viewport: the largest centred rectangle of the ratio in the view (the bitmap's, before layout). */
    private RectF viewport() {
        float width = getWidth() > 0 ? getWidth() : getDrawable().getIntrinsicWidth();
        float height = getHeight() > 0 ? getHeight() : getDrawable().getIntrinsicHeight();
        float w = Math.min(width, height * mViewportRatio);
        float h = w / mViewportRatio;
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    /** Scales the bitmap to fill the viewport, centred. */
    private void fitViewport() {
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) {
            return;
        }
        RectF area = viewport();
        float bw = getDrawable().getIntrinsicWidth();
        float bh = getDrawable().getIntrinsicHeight();
        float scale = Math.max(area.width() / bw, area.height() / bh);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(area.centerX() - bw * scale / 2, area.centerY() - bh * scale / 2);
        setImageMatrix(matrix);
    }
}
