/*
 * Stacks a Fresco image under a heart icon that stays GONE until a double tap. Every touch goes to
 * a GestureDetector. A single tap is reported only once a second tap can no longer follow. A
 * double tap starts the heart animation, with this view as the animation's listener, so the heart
 * hides again and mListener hears onHeartbeatAnimationEnd when it stops.
 */
package com.solsator.fitzero.ui.widget.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.widget.FrescoView;

/**
 * A feed image with a heart over it: a single tap goes to the listener's onClick, a double tap
 * plays the heart and tells the listener when it has ended.
 */
public class HeartbeatView extends FrameLayout implements Animation.AnimationListener {

    private final FrescoView mFrescoView;
    private final ImageView mHeartView;
    private final GestureDetector mGestureDetector;
    private HeartbeatListener mListener;

    public HeartbeatView(Context context) {
        this(context, null);
    }

    public HeartbeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFrescoView = new FrescoView(context);
        addView(mFrescoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHeartView = new ImageView(context);
        mHeartView.setImageResource(R.drawable.comment_bottom_view_like_icon_liked);
        mHeartView.setVisibility(GONE);
        addView(mHeartView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false here would make onTouchEvent refuse ACTION_DOWN, so the view
                // would get no more of the gesture and no tap would be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With no listener set, the tap is still consumed but nothing happens.
                if (mListener != null) {
                    mListener.onClick(HeartbeatView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap never reaches onClick, because its first tap is not confirmed as a
                // single tap.
                playHeartbeat();
                return true;
            }
        });
    }

    public void setClickListener(HeartbeatListener listener) {
        mListener = listener;
    }

    /**
     * Loads the image scaled to a size by size square.
     */
    public void loadImage(String url, int size) {
        mFrescoView.loadScaledImage(url, size, size);
    }

    public void playHeartbeat() {
        // The heart is made visible before the animation starts and set GONE again in
        // onAnimationEnd, so it shows only while animating.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.feed_image_heartbeat);
        animation.setAnimationListener(this);
        mHeartView.setVisibility(VISIBLE);
        mHeartView.startAnimation(animation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Without this, the heart would stay on the image after the animation's last frame.
        mHeartView.setVisibility(GONE);
        if (mListener != null) {
            mListener.onHeartbeatAnimationEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * onClick receives this view for single taps; onHeartbeatAnimationEnd comes after each heart
     * animation, whether it was started by a double tap or by a direct playHeartbeat call.
     */
    public interface HeartbeatListener extends View.OnClickListener {
        void onHeartbeatAnimationEnd();
    }
}
