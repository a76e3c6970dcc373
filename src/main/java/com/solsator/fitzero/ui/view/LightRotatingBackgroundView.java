/*
 * Draws a bitmap centered on a white background and turns it a little on each redraw. A Timer
 * started on attach requests a redraw on a fixed period, and onDraw advances the angle. The timer
 * is cancelled on detach.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.Timer;
import java.util.TimerTask;

public class LightRotatingBackgroundView extends View {
	
	private Bitmap bitmap;

	private Paint paint;
	
	private float rotation = 0;

	private TimerTask refreshTask;
    private Timer timer;

	public LightRotatingBackgroundView(Context context) {
		this(context, null);
	}
	
	public LightRotatingBackgroundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LightRotatingBackgroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDrawing();
	}

	private void initDrawing() {
		// The bitmap is decoded once per instance, through the instrumentation wrapper around
		// BitmapFactory.
		bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.background_did_get_badge);
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                postInvalidate();
            }
        };
        timer = new Timer();
        // Starts on attach: one redraw every 40 ms gives 25 fps, or 15 degrees per second,
        // and a full turn in 24 s. postInvalidate is used because the timer runs off the UI
        // thread.
        timer.schedule(refreshTask, 0, 40);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawColor(Color.WHITE);

		// Wrapping at 360 keeps the angle small; since 360 is a multiple of 0.6, the angle returns
		// to 0 exactly.
		if (rotation >= 360) {
			rotation = 0;
		}
		canvas.save();
		canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
		canvas.drawBitmap(bitmap, getWidth() / 2 - bitmap.getWidth() / 2, getHeight() / 2 - bitmap.getHeight() / 2, paint);
		canvas.restore();
		
		// The angle advances once per draw, not once per unit of time, so any extra redraw also
		// speeds up the turn.
		rotation += 0.6f;
	}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each attach creates a new Timer, and a cancelled Timer cannot be rescheduled, so
        // cancelling here ends that attach's redraws.
        timer.cancel();
    }
}
