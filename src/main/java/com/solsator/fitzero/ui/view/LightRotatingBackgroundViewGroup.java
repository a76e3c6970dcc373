/*
 * Hosts a background as its first child and lays that child out well beyond its own bounds; the
 * other children get no layout from this class.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.solsator.fitzero.common.util.DisplayUtils;

public class LightRotatingBackgroundViewGroup extends FrameLayout {
    public LightRotatingBackgroundViewGroup(Context context) {
        this(context, null);
    }

    public LightRotatingBackgroundViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightRotatingBackgroundViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With a 1080×600 px view at a density of 3, the child gets the bounds (-150, -150, 1230,
        // 1410): 50dp beyond the top, left and right edges, and 270dp below the bottom.
        View ivBackground = getChildAt(0);
        // Requires at least one child; the bounds are relative to this view's own width and height.
        ivBackground.layout(-DisplayUtils.dp2px(50), -DisplayUtils.dp2px(50), (r - l) + DisplayUtils.dp2px(50), (b - t) + DisplayUtils.dp2px(270));
    }
}
