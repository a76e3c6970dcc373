package com.solsator.fitzero.ui.widget.photoview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * A zoomable photo (the served PhotoView) that opens out of the thumbnail that was tapped and
 * shrinks back into it on close: transformIn grows it from the thumbnail's place on screen to the
 * whole view, transformOut does the reverse. The listener hears the end of each: mode 1 when
 * opened, 2 when closed.
 */
public class SmoothPhotoView extends PhotoView {

    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;

    private static final long DURATION = 300;

    public interface TransformListener {
        void onTransformComplete(int mode);
    }

    private TransformListener mTransformListener;
    private Rect mThumbnailRect;

    public SmoothPhotoView(Context context) {
        super(context);
    }

    public SmoothPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransformListener(TransformListener listener) {
        mTransformListener = listener;
    }

    /** The thumbnail's size and place on screen; without it the photo fades in and out in place. */
    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        mThumbnailRect = new Rect(locationX, locationY, locationX + width, locationY + height);
    }

    public void transformIn() {
        toThumbnail();
        animate().scaleX(1).scaleY(1).translationX(0).translationY(0).alpha(1).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        onTransformed(STATE_TRANSFORM_IN);
                    }
                }).start();
    }

    public void transformOut() {
        setScale(1);
        float[] target = thumbnailTransform();
        animate().scaleX(target[0]).scaleY(target[1]).translationX(target[2]).translationY(target[3])
                .alpha(mThumbnailRect == null ? 0 : 1).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        onTransformed(STATE_TRANSFORM_OUT);
                    }
                }).start();
    }

    private void toThumbnail() {
        float[] start = thumbnailTransform();
        setScaleX(start[0]);
        setScaleY(start[1]);
        setTranslationX(start[2]);
        setTranslationY(start[3]);
        setAlpha(mThumbnailRect == null ? 0 : 1);
    }

    /** Scale x and y, then translation x and y, that lay this view over the thumbnail. */
    private float[] thumbnailTransform() {
        if (mThumbnailRect == null || getWidth() == 0 || getHeight() == 0) {
            return new float[]{1, 1, 0, 0};
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        float scaleX = (float) mThumbnailRect.width() / getWidth();
        float scaleY = (float) mThumbnailRect.height() / getHeight();
        // Scaling keeps the view's centre; move that centre onto the thumbnail's.
        float dx = mThumbnailRect.exactCenterX() - (location[0] + getWidth() / 2f);
        float dy = mThumbnailRect.exactCenterY() - (location[1] + getHeight() / 2f);
        return new float[]{scaleX, scaleY, dx, dy};
    }

    private void onTransformed(int mode) {
        if (mTransformListener != null) {
            mTransformListener.onTransformComplete(mode);
        }
    }
}
