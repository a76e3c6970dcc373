/*
 * Builds a RelativeLayout in code, with a text label at each side and a horizontal progress bar
 * beneath them. The three-argument constructor reads the color, text size, bar margin and bar
 * height from the BannerProgressBarView styleable. initViews then creates the children from those
 * values, so readStyle has to run first. The public setters only forward text and progress to the
 * children created there.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

/**
 * 左右两侧文字及下方的进度条
 */

public class BannerProgressBarView extends RelativeLayout {

    private int defaultColor = Color.WHITE;
    /**
     * Text size is in sp and the margin and height are in dp; readStyle converts all three to
     * pixels when no attribute overrides them.
     */
    private float defaultTextSize = 10;
    private float defaultMargin = 8;
    private float defaultHeight = 3;
    private TextView leftText;
    private TextView rightText;

    public BannerProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed through so that a theme style can also supply these values.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.BannerProgressBarView, defStyleAttr, 0);
        readStyle(typedArray);
        initViews();
    }

    private void readStyle(TypedArray typedArray) {
        // Index 0 is read as a color, 1 as text size, 2 as the bar's top margin and 3 as its
        // height; getDimension returns pixels.
        textColor = typedArray.getColor(0, defaultColor);
        textSize = typedArray.getDimension(1, DisplayUtils.sp2px(defaultTextSize));
        progressTopMargin = typedArray.getDimension(2,
                DisplayUtils.dp2px(defaultMargin));
        progressHeight = typedArray.getDimension(3,
                DisplayUtils.dp2px(defaultHeight));
        // Recycled here, so the array can't be used after readStyle.
        typedArray.recycle();
    }

    /**
     * Filled by readStyle before initViews reads them.
     */
    private int textColor;
    private float textSize;
    private float progressTopMargin;
    private float progressHeight;
    private ProgressBar progressBar;

    public BannerProgressBarView(Context context) {
        this(context, null);
    }

    public BannerProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        leftText = new TextView(getContext());
        // The id lets the progress bar be placed BELOW the left label; the right label needs none.
        leftText.setId(R.id.progressbar_left_text);
        leftText.setTextColor(textColor);
        // COMPLEX_UNIT_PX is used because textSize is already in pixels. Plain setTextSize would
        // treat the value as sp and scale it again.
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rightText = new TextView(getContext());
        rightText.setTextColor(textColor);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The horizontal style makes setProgress draw a filled bar rather than a spinner.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        ProgressBarDrawable pDrawable = new ProgressBarDrawable();
        pDrawable.setBackgroundColor(R.drawable.pb_tutorial_training_days);
        // The bar's track and fill come from this drawable resource.
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.pb_tutorial_training_days));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(leftText, params);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, params);
        // The float pixel values are rounded, so a height of 6.0 gives 6px.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(progressHeight));
        params.addRule(BELOW, leftText.getId());
        params.setMargins(0, Math.round(progressTopMargin), 0, 0);
        addView(progressBar, params);
    }

    public void setLeftTextContent(String textContent) {
        leftText.setText(textContent);
    }

    public void setRightTextContent(String textContent) {
        rightText.setText(textContent);
    }

    /**
     * Progress is measured against the ProgressBar's max, which this class leaves at its default
     * of 100.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
