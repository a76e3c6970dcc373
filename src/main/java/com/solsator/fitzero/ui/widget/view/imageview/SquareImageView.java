/*
 * An ImageView that is always measured as a square whose side equals the width its parent offers.
 */
package com.solsator.fitzero.ui.widget.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is read. Its mode and the whole height spec are ignored,
        // so a 300-pixel width gives a 300 by 300 view even when less height is offered.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY makes the superclass take this size as fixed for both dimensions.
        int measureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

}
