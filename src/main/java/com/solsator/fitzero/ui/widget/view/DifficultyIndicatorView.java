/*
 * Shows a difficulty level as a horizontal row of identical icons, one per level, drawn plain or
 * highlighted.
 */
package com.solsator.fitzero.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

public class DifficultyIndicatorView extends LinearLayout {

    public DifficultyIndicatorView(Context context) {
        super(context);
    }

    public DifficultyIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DifficultyIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLevel(int level) {
        showLevel(level, false);
    }

    /**
     * Old icons are removed first, so each call replaces the row: level 3 gives three icons, and 0
     * or a negative level leaves it empty.
     */
    public void showLevel(int level, boolean hightlight) {
        removeAllViews();

        for (int i = 1; i <= level; i++) {
            addIndicator(hightlight);
        }
    }

    private void addIndicator(boolean hightlight) {
        ImageView indicator = new ImageView(getContext());
        indicator.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        indicator.setImageResource(hightlight ? R.drawable.difficulty_light : R.drawable.difficulty_normal);
        // Right padding of 4dp spaces neighboring icons.
        indicator.setPadding(0,0, DisplayUtils.dp2px(4), 0);
        addView(indicator);
    }
}
