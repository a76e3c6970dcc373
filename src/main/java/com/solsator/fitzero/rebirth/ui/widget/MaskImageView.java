/*
 * Draws an optional mask drawable over the image and tints the image by view state. The mask comes
 * from the first MaskImageView styleable attribute and is stretched over the whole view after the
 * image is drawn. The tint comes from the image_selector color list and is set as a color filter
 * each time the drawable state changes.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solsator.fitzero.R;

public class MaskImageView extends ImageView {

    private Drawable maskDrawable;
    private ColorStateList tintColors;

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaskImageView);
        // Index 0 is the first attribute of the styleable; with none set, the mask stays null and
        // onDraw skips it.
        maskDrawable = array.getDrawable(0);
        array.recycle();

        // Tint colors
        tintColors = getResources().getColorStateList(R.color.image_selector);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskDrawable != null) {
            maskDrawable.setBounds(0, 0, getWidth(), getHeight());
            maskDrawable.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tintColors != null && tintColors.isStateful()) {
            applyTint();
        }
    }

    private void applyTint() {
        // States with no matching color fall back to 0.
        int colorForState = tintColors.getColorForState(getDrawableState(), 0);
        setColorFilter(colorForState);
    }
}
