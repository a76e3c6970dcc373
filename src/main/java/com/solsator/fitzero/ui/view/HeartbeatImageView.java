/*
 * Shows a square image tile that loads a picture by URL and reacts to taps. Every touch goes to a
 * gesture detector. A confirmed single tap is reported to the click listener, and a double tap
 * asks the listener whether to play a heartbeat animation on the overlay view. The overlay is
 * shown when that animation starts and hidden again in this view's own onAnimationEnd, since the
 * view listens to its own animation. A download listener receives each bitmap the loader delivers.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.rebirth.ui.widget.SquareFrameLayout;

public class HeartbeatImageView extends SquareFrameLayout implements Animation.AnimationListener{

    @Bind(R.id.heartbeat_image_view) ImageView mSquareImageView;
    @Bind(R.id.heartbeat_animation_view) ImageView mAnimationView;

    private GestureDetector gestureDetector;
    private AnimationSet heartbeatAnimation;
    private OnDownloadImageFinishListener downloadListener;
    private OnImageClickListener clickListener;

    public HeartbeatImageView(Context context) {
        super(context);
        init();
    }

    public HeartbeatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeartbeatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.layout_heartbeat_image_view, this);
        ButterKnife.bind(this);
        initGestureDetector();
        // The animation resource must have a set at its root, because the result is cast to
        // AnimationSet.
        heartbeatAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.feed_image_heartbeat);
        heartbeatAnimation.setAnimationListener(this);
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (clickListener != null) {
                    clickListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (clickListener != null) {
                    // The heartbeat plays only when the listener returns true. With no listener
                    // set, a double tap does nothing.
                    if (clickListener.onDoubleTap2()) {
                        playHeartbeat();
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return true;
            }
        });
    }
    public void loadImage(String url,int size){
        // Requests a size by size resized URL, center-cropped, with the same placeholder shown
        // while loading and on failure.
        Glide.with(getContext())
             .load(ImageLoader.getResizedUrl(url,size,size))
             .asBitmap()
             .centerCrop()
             .placeholder(R.drawable.feed_time_line_image_place_holder)
             .error(R.drawable.feed_time_line_image_place_holder)
             .into(new BitmapImageViewTarget(mSquareImageView) {
                 @Override
                 protected void setResource(Bitmap bitmap) {
                     // Overriding setResource puts the bitmap on the image view and then hands the
                     // same bitmap to the download listener, if one is set.
                     mSquareImageView.setImageBitmap(bitmap);
                     if (downloadListener != null) {
                         downloadListener.onImageDownloaded(bitmap);
                     }
                 }
             });
    }

    public ImageView getImageView(){
        return mSquareImageView;
    }

    public void setClickListener(OnImageClickListener listener) {
        clickListener = listener;
    }

    public void setOnDownloadImageFinish(OnDownloadImageFinishListener listener) {
        downloadListener = listener;
    }

    // 所有触摸事件交给手势识别处理，并始终消费
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Child views never receive touch events, because nothing is passed on to super.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void playHeartbeat() {
        // The overlay must be visible before the animation starts; onAnimationEnd sets it GONE
        // again.
        mAnimationView.setVisibility(VISIBLE);
        mAnimationView.startAnimation(heartbeatAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mAnimationView.setVisibility(GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public interface OnDownloadImageFinishListener {

        void onImageDownloaded(Bitmap bitmap);
    }

    public interface OnImageClickListener {
        void onSingleTap();

        boolean onDoubleTap2();
    }


}
