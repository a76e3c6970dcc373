/*
 * Draws a white bar that fills the view from the bottom up, with its height set by progress
 * divided by maxProgress (default 250). Both setters store the value and invalidate, so the bar
 * redraws on the next frame.
 */
package com.solsator.fitzero.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RankingsProgress extends View {

	private static final float DEFAULT_MAX_PROGRESS = 250;

	private Paint paint;

	private float progress = 0;

	private float maxProgress = DEFAULT_MAX_PROGRESS;

	public RankingsProgress(Context context, AttributeSet attrs,
						   int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		initPaint();
	}

	public RankingsProgress(Context context) {
		this(context, null);
	}

	public RankingsProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initPaint() {
		paint.setAntiAlias(true); // Anti-alias
		paint.setColor(Color.WHITE);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
							int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Example: progress 125 with max 250 gives ratio 0.5, so the rect runs from half the
		// height down to the bottom. Progress 400 is capped at ratio 1 and fills the view.
		float ratio = Math.min(progress / maxProgress, 1f);

		canvas.drawRect(0, getHeight() * (1 - ratio),
						getWidth(), getHeight(), paint);
	}

	public void setMaxProgress(float maxProgress) {
		this.maxProgress = maxProgress;
		invalidate();
	}

	public void setProgress(float progress) {
		// Clamping to 0 here and capping ratio at 1 in onDraw keeps ratio in [0, 1] for a positive
		// maxProgress, so the rectangle stays inside the view.
		if (progress < 0) {
			progress = 0;
		}
		this.progress = progress;

		invalidate();
	}
}
