package com.solsator.fitzero.ui.widget.photoview;

/**
 * Listeners of the zoomable photo views.
 */
public final class ScaleListeners {

    private ScaleListeners() {
    }

    public interface OnScaleChangeListener {
        /**
         * @param scaleFactor the photo's scale after the change
         * @param focusX      x of the gesture's focus
         * @param focusY      y of the gesture's focus
         */
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }
}
