package com.solsator.fitzero.ui.widget.photoview;

import android.graphics.RectF;

/**
 * The photo viewer's listener types beside those of the served PhotoView.
 */
public final class PhotoViewHelper {

    private PhotoViewHelper() {
    }

    /** Hears where the photo is drawn, in the view's coordinates, after each move or zoom. */
    public interface OnDisplayRectChangedListener {
        void onDisplayRectChanged(RectF rect);
    }
}
