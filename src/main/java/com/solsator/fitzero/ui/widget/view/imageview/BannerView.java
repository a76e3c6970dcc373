/*
 * A drawee image view that paints a colour wash over its image, but only when its tag equals the
 * string "FinalImage". setProgress clamps its argument to 0..1 and passes it, with startColor and
 * mainColor, to the shared ArgbEvaluator instance. It stores the result as currentColor and
 * invalidates so that onDraw paints it.
 */
package com.solsator.fitzero.ui.widget.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.util.ArgbEvaluator;

public class BannerView extends SimpleDraweeView {

	public final static String TAG = "FinalImage";

	private ArgbEvaluator colorEvaluator = ArgbEvaluator.getInstance();

	private int mainColor = getContext().getResources().getColor(R.color.main_red);
	private int startColor = Color.parseColor("#55000000");
	private int currentColor = startColor;

	public BannerView(Context context) {
		super(context);
	}

	public BannerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public BannerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
	}

	public BannerView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
	}

	public void setProgress(float progress) {
		if (progress > 1.0f) {
			progress = 1.0f;
		}
		else if (progress < 0.0f) {
			progress = 0.0f;
		}

		currentColor = (int)colorEvaluator.evaluate(progress, startColor, mainColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The image draws first, so the colour from drawColor covers it instead of sitting beneath
		// it.
		super.onDraw(canvas);

		if (TAG.equals(getTag())) {
			canvas.drawColor(currentColor);
		}
	}
}
