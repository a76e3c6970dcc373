/*
 * Draws one expanding, fading circle from the view's centre each time startRipple is called. Size
 * changes fix the centre and the maximum radius. The animator writes the radius and alpha fields
 * and invalidates, and onDraw paints a filled circle from them.
 */
package com.solsator.fitzero.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;

public class RippleView extends View {
    private int centerX;
    private int centerY;
    private float maxRadius;
    private float currentRadius;
    private int alpha;

    private Paint paint;

    public RippleView(Context context) {
        super(context);
        initPaint();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white10));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.centerX = w / 2;
        this.centerY = h / 2;
        // Half the diagonal, so at full radius the circle reaches the corners. A 200x100 view
        // gives centre (100,50) and a radius of about 111.8.
        this.maxRadius = (float) Math.hypot(centerX, centerY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentRadius >= 0) {
            // setAlpha replaces the alpha of the colour resource with the animated value.
            paint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, currentRadius, paint);
        }
    }

    public void startRipple() {
        // Each call starts a separate 500 ms animator, and overlapping calls all write the same
        // radius and alpha fields.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                currentRadius = maxRadius * value;
                // Alpha fades from 127 at the start to 0 at the halfway point and stays 0, so the
                // second half of the growth is invisible. At value 0.25, alpha is 63.
                if (value > 0.5f) {
                    alpha = 0;
                } else {
                    alpha = (int) ((0.5f - value) * 255);
                }
                invalidate();
            }
        });
        animator.start();
    }
}
