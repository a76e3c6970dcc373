/*
 * A drawee image view that always covers its image with the title bar colour at an adjustable
 * opacity. The RGB channels are split out of that colour once, in field initialisers.
 * setForegroundAlpha maps a 0..1 fraction onto alpha 51..255 and then recombines the channels into
 * an ARGB int.
 */
package com.solsator.fitzero.ui.widget.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

public class BgAvatarView extends SimpleDraweeView {

	private int titleBarColor = getResources().getColor(R.color.title_bar_background);
	private int red = (titleBarColor >> 16) & 0xFF;
	private int green = (titleBarColor >> 8) & 0xFF;
	private int blue = titleBarColor & 0xFF;

	private int minAlpha = 51;
	private int alpha = minAlpha;
	private int color = 0;

	public BgAvatarView(Context context) {
		// Field initialisers leave color at 0, so each constructor rebuilds it from the starting
		// alpha of 51.
		super(context);
		updateColor();
	}

	public BgAvatarView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		updateColor();
	}

	public BgAvatarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		updateColor();
	}

	public BgAvatarView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
		updateColor();
	}

	public void setForegroundAlpha(float progress) {
		if (progress > 1.0f) {
			progress = 1.0f;
		}
		else if (progress < 0.0f) {
			progress = 0.0f;
		}

		// Example: 0.5 gives 51 + (int)(0.5 * 204) = 153.
		alpha = minAlpha + (int)(progress * (255 - minAlpha));
		color = (alpha << 24) | (red << 16) | (green << 8) | blue;
		invalidate();
	}

	private void updateColor() {
		color = (alpha << 24) | (red << 16) | (green << 8) | blue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(color);
	}
}
