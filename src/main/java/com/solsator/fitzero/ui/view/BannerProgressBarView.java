/*
 * Builds a horizontal progress banner in code: a text label pinned to each side and a full-width
 * horizontal progress bar placed under the left label. Sizes and color come from styled
 * attributes, with defaults converted from sp and dp into pixels. The children are created only
 * after those values are loaded, so the constructor's order of calls matters. Callers then only
 * set the two labels and the progress value.
 */
package com.solsator.fitzero.ui.view;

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
import com.solsator.fitzero.util.DisplayUtils;

public class BannerProgressBarView extends RelativeLayout {

    /**
     * Defaults used when an attribute is absent. The text size default is in sp, and the margin
     * and bar height defaults are in dp; each is converted to pixels at load time.
     */
    private int defaultTextColor = Color.WHITE;
    private float defaultTextSize = 10;
    private float defaultTopMargin = 8;
    private float defaultBarHeight = 3;

    private TextView leftTextView;
    private TextView rightTextView;
    private ProgressBar progressBar;

    /**
     * Resolved values, in pixels except for the color. loadAttributes fills them before initViews
     * reads them.
     */
    private int textColor;
    private float textSize;
    private float topMargin;
    private float barHeight;

    public BannerProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors end here, with null attrs or style 0, and then every value
        // falls back to its default.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerProgressBarView, defStyleAttr, 0);
        loadAttributes(a);
        initViews();
    }

    public BannerProgressBarView(Context context) {
        this(context, null);
    }

    public BannerProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void loadAttributes(TypedArray a) {
        // Attributes are read by position 0 to 3. The order of entries in the styleable array
        // therefore decides which value goes into color, text size, top margin and bar height.
        int i = 0;
        textColor = a.getColor(i++, defaultTextColor);
        textSize = a.getDimension(i++, DisplayUtils.sp2px(defaultTextSize));
        topMargin = a.getDimension(i++, DisplayUtils.dp2px(defaultTopMargin));
        barHeight = a.getDimension(i++, DisplayUtils.dp2px(defaultBarHeight));
        //noinspection ResourceType
        a.recycle();
    }

    private void initViews() {
        // The left label gets an id because the progress bar is placed BELOW it; the right label
        // needs none.
        leftTextView = new TextView(getContext());
        leftTextView.setId(R.id.progressbar_left_text);
        leftTextView.setTextColor(textColor);
        // The size is given in raw pixels because textSize was already converted from sp.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rightTextView = new TextView(getContext());
        rightTextView.setTextColor(textColor);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
        progressBarDrawable.setBackgroundColor(R.drawable.pb_tutorial_training_days);

        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.pb_tutorial_training_days));

        LayoutParams leftTextViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftTextViewLayoutParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftTextView, leftTextViewLayoutParams);

        LayoutParams rightTextViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTextViewLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightTextView, rightTextViewLayoutParams);

        // The default bar height goes through dp2px, so the default of 3 becomes 3 dp.
        LayoutParams progressBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(barHeight));
        progressBarLayoutParams.addRule(RelativeLayout.BELOW, leftTextView.getId());
        // The bar height and top margin are float pixels rounded to whole pixels; for example, 4.5
        // becomes 5.
        progressBarLayoutParams.setMargins(0, Math.round(topMargin), 0, 0);
        addView(progressBar, progressBarLayoutParams);
    }

    public void setLeftTextContent(String content) {
        leftTextView.setText(content);
    }

    public void setRightTextContent(String content) {
        rightTextView.setText(content);
    }

    /**
     * The value goes straight to ProgressBar, which clamps it to its own 0..max range.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
