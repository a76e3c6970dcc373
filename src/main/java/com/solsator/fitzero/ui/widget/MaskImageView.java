/*
 * Draws an ImageView whose image is colour-filtered with a state-dependent colour from the
 * image_selector list and then covered by an optional mask drawable stretched over the whole view.
 * The mask comes from the first MaskImageView attribute. The tint is reapplied whenever the
 * drawable state changes.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solsator.fitzero.R;

public class MaskImageView extends ImageView {

    private Drawable maskDrawable;
    private ColorStateList tintColorList;

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskImageView);
        maskDrawable = a.getDrawable(0);
        a.recycle();

        Resources res = getResources();
        tintColorList = res.getColorStateList(R.color.image_selector);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskDrawable != null) {
            // Bounds are reset on every draw so the mask follows size changes; drawing after super
            // puts the mask on top of the image.
            maskDrawable.setBounds(0, 0, getWidth(), getHeight());
            maskDrawable.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tintColorList != null && tintColorList.isStateful()) {
            applyTint();
        }
    }

    private void applyTint() {
        // A state with no matching entry gives 0, a fully transparent filter colour.
        int color = tintColorList.getColorForState(getDrawableState(), 0);
        setColorFilter(color);
    }
}
