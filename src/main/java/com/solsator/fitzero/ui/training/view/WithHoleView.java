/*
 * Draws a translucent dark overlay with a transparent circle cut out of it. The mask bitmap is
 * built lazily on the first draw after it was cleared, at the view's current size. Both a layout
 * pass and setHole clear it, so size or hole changes take effect on the next draw.
 */
package com.solsator.fitzero.ui.training.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;

public class WithHoleView extends View {

    private float centerX;
    private float centerY;
    private float radius;

    /**
     * Cached overlay; null means the next draw rebuilds it.
     */
    private Bitmap maskBitmap;

    public WithHoleView(Context context) {
        super(context);
    }

    public WithHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WithHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The mask is drawn after the default dispatch, so it covers anything drawn before it.
        super.dispatchDraw(canvas);

        if (maskBitmap == null) {
            createMask();
        }

        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    protected void createMask() {
        // Uses the laid-out size; a zero width or height makes createBitmap throw, so this needs a
        // measured view.
        maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);

        RectF rect = new RectF(0, 0, getWidth(), getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(getResources().getColor(R.color.black70));

        canvas.drawRect(rect, paint);

        paint.setColor(Color.TRANSPARENT);

        // SRC_OUT keeps source times one minus destination alpha; with a fully transparent source,
        // the circle's pixels end up fully transparent, which punches the hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setAntiAlias(true);
        // The center is offset by the radius, so centerX and centerY act as the top-left of the
        // circle's bounding square: setHole(100, 50, 20) centers the hole at (120, 70).
        canvas.drawCircle(centerX + radius, centerY + radius, radius, paint);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size needs a new bitmap, so the cached one is dropped.
        maskBitmap = null;
    }

    public void setHole(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        // Clearing the cache before invalidate makes the redraw use the new hole.
        maskBitmap = null;
        invalidate();
    }
}
