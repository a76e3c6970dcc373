/*
 * A feed image that loads a sized image URL into an inner ExImageView, shows an optional label and
 * handles taps itself. setFeed reads the label, image and ratio type from the feed's meta.
 * loadImage maps the type to a size format, placeholder and aspect ratio, resets the loaded state
 * and starts the load. The load's success callback shows the bitmap and marks it loaded. All
 * touches go to a gesture detector: a confirmed single tap goes to the ClickListener, and a double
 * tap plays the heartbeat animation over the image when the listener allows it.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageFormatParams;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.models.MetaModel;

public class HeartbeatImageView extends FrameLayout implements Animation.AnimationListener {

    @Bind(R.id.heartbeat_image_view)
    ExImageView mSquareImageView;

    @Bind(R.id.heartbeat_label)
    TextView mLabel;

    @Bind(R.id.heartbeat_animation_view)
    ImageView mAnimationView;

    private GestureDetector gestureDetector;
    private AnimationSet heartbeatAnimation;

    /**
     * Null until loadImage builds a URL, and reset to null at the start of each loadImage call.
     */
    private String realImageUrl;
    /**
     * True only after the current load succeeds; a failed load leaves it false.
     */
    private boolean imageLoaded;

    private ClickListener clickListener;
    private OnDownloadImageFinishListener downloadListener;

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
        // Inflation must come before ButterKnife.bind, which needs the three views to already be
        // in the hierarchy.
        inflate(getContext(), R.layout.layout_heartbeat_image_view, this);
        ButterKnife.bind(this);
        initGestureDetector();
        // The cast assumes the root of the animation resource is a set.
        heartbeatAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.feed_image_heartbeat);
        heartbeatAnimation.setAnimationListener(this);

        mSquareImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        mSquareImageView.setImageLoadListener(new ExImageView.OnImageLoadListener() {
            @Override
            public void onImageLoadSuccess(ExImageView view, Bitmap bitmap) {
                // The bitmap is set on the inner view here, then passed to the download listener
                // if one is attached.
                imageLoaded = true;
                mSquareImageView.setImageBitmap(bitmap);
                if (downloadListener != null) {
                    downloadListener.onImageDownloaded(bitmap);
                }
            }

            @Override
            public void onImageLoadFailed(ExImageView view) {

            }
        });
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A tap is confirmed only after the double-tap timeout passes without a second
                // tap, so a double tap never also counts as a single tap.
                if (clickListener != null) {
                    clickListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Without a listener, a double tap does nothing.
                if (clickListener != null && clickListener.canPlayHeartbeat()) {
                    playHeartbeat();
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Returning true consumes the remaining events of the double-tap gesture.
                return true;
            }
        });
    }

    public void setFeed(FeedTimeLineItemModel feed) {
        // A null feed or null meta leaves the current label and image unchanged.
        if (feed != null && feed.getMeta() != null) {
            MetaModel meta = feed.getMeta();
            setLabel(meta.getLabel());
            loadImage(meta.getImage(), meta.getRatio());
        }
    }

    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            mLabel.setVisibility(GONE);
        } else {
            mLabel.setVisibility(VISIBLE);
            mLabel.setText(label);
        }
    }

    /**
     * The state is cleared before the empty check. An empty url therefore leaves imageLoaded false
     * and realImageUrl null, returns null and does not touch the inner view. Type 1 selects the
     * 3:2 format, placeholder and ratio, type 2 selects 3:4, and any other value selects 1:1. The
     * three switches below must stay in step.
     */
    public String loadImage(String url, int type) {
        imageLoaded = false;
        realImageUrl = null;

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        realImageUrl = getImageType(type).buildUrl(url);
        mSquareImageView.setPlaceholderRes(getPlaceholderRes(type));
        mSquareImageView.setAspectRatio(getAspectRatioString(type));
        mSquareImageView.setImageUrl(realImageUrl);

        return realImageUrl;
    }

    private int getPlaceholderRes(int type) {
        switch (type) {
            case 1:
                return R.drawable.feed_time_line_image_place_holder_3_2;
            case 2:
                return R.drawable.feed_time_line_image_place_holder_3_4;
            default:
                return R.drawable.feed_time_line_image_place_holder_1_1;
        }
    }

    private String getAspectRatioString(int type) {
        switch (type) {
            case 1:
                return "3:2";
            case 2:
                return "3:4";
            default:
                return "1:1";
        }
    }

    private ImageFormatParams getImageType(int type) {
        switch (type) {
            case 1: {
                return ImageSize.FEED_LARGE_3_2;
            }
            case 2: {
                return ImageSize.FEED_LARGE_3_4;
            }
            default:
                return ImageSize.FEED_LARGE_1_1;
        }
    }

    public String getRealImageUrl() {
        return realImageUrl;
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    public ImageView getImageView() {
        return mSquareImageView;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDownloadImageFinish(OnDownloadImageFinishListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is fed to the detector and true is always returned. As a result, child views
        // receive no touch events and this view claims every gesture.
        gestureDetector.onTouchEvent(ev);
        return true; //始终消费触摸事件
    }

    private void playHeartbeat() {
        // Made visible before the animation starts; onAnimationEnd hides it again.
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

    public interface ClickListener {
        void onSingleTap();

        boolean canPlayHeartbeat();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Copies only the width and height onto the inner image view as new FrameLayout params;
        // margins and other fields of params are not carried over.
        mSquareImageView.setLayoutParams(new LayoutParams(params.width, params.height));
    }

}
