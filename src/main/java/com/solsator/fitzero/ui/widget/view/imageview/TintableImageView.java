/*
 * Drawee image view tinted with a color state list. The list is read from the first
 * TintableImageView attribute, falling back to the image_selector color. It is reapplied as a
 * color filter whenever the drawable state changes, so pressed or selected states look different.
 */
package com.solsator.fitzero.ui.widget.view.imageview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

public class TintableImageView extends SimpleDraweeView {

    private ColorStateList tintColors;

    /**
     * Sets no tint list, so the state-change hook leaves the filter alone.
     */
    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTint(context, attrs, defStyleAttr);
    }

    private void initTint(Context context, AttributeSet attrs, int defStyleAttr) {
        readTintAttributes(attrs);
        if (tintColors == null) {
            tintColors = getResources().getColorStateList(R.color.image_selector);
        }
        updateTint();
    }

    private void readTintAttributes(AttributeSet attrs) {
        TypedArray sa = getContext().getResources().obtainAttributes(
                attrs,
                R.styleable.TintableImageView);
        // Index 0 is the first attribute in the styleable; it is null when absent, which triggers
        // the fallback.
        tintColors = sa.getColorStateList(0);
        sa.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tintColors != null && tintColors.isStateful()) {
            updateTint();
        }
    }

    /**
     * Applies the new list at once for the current state; later state changes reapply it when the
     * list is stateful.
     */
    public void setColorFilter(ColorStateList color) {
        tintColors = color;
        super.setColorFilter(tintColors.getColorForState(getDrawableState(), 0));
    }

    private void updateTint() {
        // Color 0 is used when no state in the list matches.
        int color = tintColors.getColorForState(getDrawableState(), 0);
        setColorFilter(color);
    }
}
