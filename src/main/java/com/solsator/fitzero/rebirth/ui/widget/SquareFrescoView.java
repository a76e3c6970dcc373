/*
 * A FrescoView subclass that gives its hierarchy a placeholder_feed placeholder stretched with
 * FIT_XY and measures itself as a square by reusing the width spec for the height.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.solsator.fitzero.R;

public class SquareFrescoView extends FrescoView {

    public SquareFrescoView(Context context) {
        super(context);
    }

    public SquareFrescoView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public SquareFrescoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrescoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setupHierarchy(Context context, AttributeSet attrs, int defStyle) {
        // The super call comes first so that getHierarchy has a hierarchy to receive the
        // placeholder.
        super.setupHierarchy(context, attrs, defStyle);
        getHierarchy().setPlaceholderImage(
                getResources().getDrawable(R.drawable.placeholder_feed),
                ScalingUtils.ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as both dimensions makes the height follow the width; an exact
        // 200px width gives 200 by 200.
        int width = widthMeasureSpec;
        super.onMeasure(width, width);
    }

}
