/*
 * Receives drag deltas, a fling's start point with its velocity, and a scale factor around a focus
 * point.
 */
package com.solsator.fitzero.ui.widget.photoview.gestures;

public interface OnGestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);

}
