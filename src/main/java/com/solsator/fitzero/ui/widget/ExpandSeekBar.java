/*
 * SeekBar drawn over a custom track. An inflated background view barHeight tall sits vertically
 * centred behind a SeekBar whose own track is made transparent. Both are inset by half the thumb
 * width on each side, so the visible track spans exactly the thumb centre's travel. Bar height,
 * thumb drawable and maximum come from XML, and the progress, max and listener calls pass straight
 * to the inner SeekBar.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.solsator.fitzero.R;

public class ExpandSeekBar extends FrameLayout {

	private int thumbWidth;
	private SeekBar seekBar;

	private int barHeight;
	private Drawable thumbDrawable;

	private int maxProgress;
	/**
	 * Field initializers run after the FrameLayout constructor, so getContext is already usable by
	 * dpToPx here.
	 */
	private final int defaultBarHeight = dpToPx(4);

	public ExpandSeekBar(Context context) {
		this(context, null);
	}

	public ExpandSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		loadAttributes(attrs);
		initViews();
	}


	private void loadAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandSeekBar);
		barHeight = typedArray.getDimensionPixelSize(0, defaultBarHeight);
		thumbDrawable = typedArray.getDrawable(1);
		maxProgress = typedArray.getInt(2, 100);
		typedArray.recycle();
	}

	private void initViews() {
		// initSeekBar goes first because it sets thumbWidth, which addBackground uses for its
		// margins; the background is added before the SeekBar so it is drawn beneath it.
		initSeekBar();
		addBackground();
		addSeekBar();
	}

	private void initSeekBar() {
		seekBar = new SeekBar(getContext());
		if (thumbDrawable != null) {
			thumbWidth = thumbDrawable.getIntrinsicWidth();
			seekBar.setThumb(thumbDrawable);
		}
		// thumbWidth stays 0 when no thumb drawable is given, which leaves no padding and no
		// background margins.
		seekBar.setPadding(thumbWidth / 2, 0, thumbWidth / 2, 0);
		seekBar.setMax(maxProgress);

		//去掉方形滑动条
		seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.MULTIPLY));
	}

	private void addBackground() {
		View bg = LayoutInflater.from(getContext()).inflate(R.layout.layout_seekbar_background, this, false);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight);
		lp.gravity = Gravity.CENTER_VERTICAL;
		lp.leftMargin = thumbWidth / 2;
		lp.rightMargin = thumbWidth / 2;
		bg.setLayoutParams(lp);
		addView(bg);
	}


	private void addSeekBar() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		seekBar.setLayoutParams(lp);
		addView(seekBar);
	}


	public void setMax(int max) {
		seekBar.setMax(max);
	}

	private int dpToPx(float dp) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 4 dp at density 2.625 gives 10.5 + 0.5 = 11 px.
		return (int) (dp * scale + 0.5f);
	}


	public void setProgress(int progress) {
		seekBar.setProgress(progress);
	}

	public int getProgress() {
		return seekBar.getProgress();
	}

	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
		seekBar.setOnSeekBarChangeListener(listener);
	}

}
