/*
 * Extends the library's zoomable PhotoView with a square measure and a scale listener that reports
 * absolute scale, adapting the package's own listener interface to the library's.
 */
package com.solsator.fitzero.ui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A zoomable photo (the served PhotoView) as tall as it is wide. Its scale listener hears the
 * photo's scale after each change.
 */
public class SquarePhotoView extends PhotoView {

    public SquarePhotoView(Context context) {
        super(context);
    }

    public SquarePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring both axes against the width spec, then copying the width into the height,
        // keeps the view square whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setOnScaleChangeListener(final ScaleListeners.OnScaleChangeListener listener) {
        // A null listener clears the library's listener; otherwise getScale() replaces
        // scaleFactor, so listeners see the photo's current scale.
        setOnScaleChangeListener(listener == null ? null : new PhotoViewAttacher.OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                listener.onScaleChange(getScale(), focusX, focusY);
            }
        });
    }
}
