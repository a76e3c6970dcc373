/*
 * Takes touch events, reports whether a scale or drag is in progress, and notifies a gesture
 * listener.
 */
package com.solsator.fitzero.ui.widget.photoview.gestures;

import android.view.MotionEvent;

public interface IGestureDetector {
	
	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	boolean isDragging();

	void setOnGestureListener(OnGestureListener listener);
	
}
