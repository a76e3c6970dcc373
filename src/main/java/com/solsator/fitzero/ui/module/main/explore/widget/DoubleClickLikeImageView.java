/*
 * Shows one feed image with an optional label and plays a heart animation when the image is
 * double-tapped, passing taps on to an outside listener. The inner DoubleClickImageView reports
 * single and double taps to this view. Single taps are forwarded as they are. A double tap
 * animates and reaches the outside listener only when that listener exists and does not intercept
 * it. Image loading picks a placeholder, aspect ratio and URL format from a ratio code and
 * remembers the raw and formatted URLs.
 */
package com.solsator.fitzero.ui.module.main.explore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageLoadStrategy;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.widget.DoubleClickImageView;
import com.solsator.fitzero.ui.widget.ExImageView;

public class DoubleClickLikeImageView extends FrameLayout implements Animation.AnimationListener, DoubleClickImageView.OnDoubleClickListener, ExImageView.OnImageLoadListener {

    @BindView(R.id.dciv_image)
    DoubleClickImageView mDcivImage;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.iv_heartbeat)
    ImageView mIvHeartbeat;
    /**
     * Set by the image load callbacks, which only loadImage(int, String) registers; the other
     * overloads leave it as it was.
     */
    boolean mLoadSuccess = false;
    DoubleClickImageView.OnDoubleClickListener mOnDoubleClickListener;
    /**
     * URL after formatting for the chosen image type; mImageUrl keeps the URL as passed in.
     */
    String mImageUrlWithParams;
    String mImageUrl;

    public DoubleClickLikeImageView(Context context) {
        this(context, null);
    }

    public DoubleClickLikeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleClickLikeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_double_click_like_image, this);
        ButterKnife.bind(this);
        mDcivImage.setOnDoubleClickListener(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Copies only the width and height onto the inner image, wrapped in this frame's own
        // LayoutParams type.
        mDcivImage.setLayoutParams(new LayoutParams(params.width, params.height));
    }

    @Override
    public void onSingleClick() {
        if (mOnDoubleClickListener != null) {
            mOnDoubleClickListener.onSingleClick();
        }
    }

    @Override
    public boolean onInterceptDoubleClick() {
        // A missing listener counts as intercepting, so double taps are ignored until
        // setOnDoubleClickListener is called.
        return mOnDoubleClickListener == null || mOnDoubleClickListener.onInterceptDoubleClick();
    }

    @Override
    public void onDoubleClick() {
        // Asks onInterceptDoubleClick here, so the listener is consulted before the heart is
        // shown, the listener is notified and the analytics event is recorded.
        if (mOnDoubleClickListener != null && !onInterceptDoubleClick()) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.feed_image_heartbeat);
            animation.setAnimationListener(this);
            mIvHeartbeat.startAnimation(animation);
            mIvHeartbeat.setVisibility(View.VISIBLE);

            mOnDoubleClickListener.onDoubleClick();

            ZhuGeIO.Event.id("双击点赞 - 成功").track();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hides the heart once the animation ends and drops this listener from the finished
        // animation; each double tap loads a new animation.
        mIvHeartbeat.setVisibility(GONE);
        animation.setAnimationListener(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void setOnDoubleClickListener(DoubleClickImageView.OnDoubleClickListener onDoubleClickListener) {
        mOnDoubleClickListener = onDoubleClickListener;
    }

    /**
     * Always uses ratio 0 for the placeholder and aspect ratio, and does not register the load
     * listener. An empty URL leaves everything unchanged.
     */
    public void loadImage(ImageType imageType, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            mImageUrl = imageUrl;
            mImageUrlWithParams = imageType.formatUrl(imageUrl);

            mDcivImage.setPlaceholderRes(getPlaceHolder(0));
            mDcivImage.setAspectRatio(getAspectRatio(0));
            mDcivImage.loadCacheSource(mImageUrlWithParams);
        }
    }

    public void loadImage(FeedTimeLineItemModelWrapper feed) {
        // Does nothing without a feed or its meta; otherwise the label is set before the image is
        // loaded with the meta's ratio code.
        if (feed != null && feed.getMeta() != null) {
            MetaModelWrapper meta = feed.getMeta();

            setLabel(feed.getLabel());
            loadImage(meta.getRatio(), meta.getImage());
        }
    }

    public void loadImage(int ratio, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            mImageUrl = imageUrl;
            mImageUrlWithParams = getImageType(ratio).formatUrl(imageUrl);

            // Resets the inner image's right and bottom edges to 0 before the new source is
            // loaded.
            mDcivImage.setRight(0);
            mDcivImage.setBottom(0);
            mDcivImage.setPlaceholderRes(getPlaceHolder(ratio));
            mDcivImage.setAspectRatio(getAspectRatio(ratio));
            mDcivImage.loadCacheSource(mImageUrlWithParams);
            mDcivImage.setImageLoadListener(this);
        }
    }

    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            mTvLabel.setVisibility(GONE);
        } else {
            mTvLabel.setVisibility(VISIBLE);
            mTvLabel.setText(label);
        }
    }

    public String getImageUrlWithParams() {
        return mImageUrlWithParams;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isLoadSuccess() {
        return mLoadSuccess;
    }

    /**
     * Maps ratio codes 0, 1 and 2 to the 1:1, 3:2 and 3:4 placeholders. Any other code falls back
     * to 1:1, so 5 gives the 1:1 placeholder.
     */
    private int getPlaceHolder(int ratio) {
        switch (ratio) {
            case 0:
                return R.drawable.feed_time_line_image_place_holder_1_1;
            case 1:
                return R.drawable.feed_time_line_image_place_holder_3_2;
            case 2:
                return R.drawable.feed_time_line_image_place_holder_3_4;
        }
        return R.drawable.feed_time_line_image_place_holder_1_1;
    }

    /**
     * Same mapping as getPlaceHolder: 1 gives "3:2", and unknown codes give "1:1".
     */
    private String getAspectRatio(int ratio) {
        switch (ratio) {
            case 0:
                return "1:1";
            case 1:
                return "3:2";
            case 2:
                return "3:4";
        }
        return "1:1";
    }

    /**
     * Same code mapping for the URL format, defaulting to FEED_LARGE_1_1.
     */
    private ImageLoadStrategy getImageType(int ratio) {
        switch (ratio) {
            case 0:
                return ImageType.FEED_LARGE_1_1;
            case 1:
                return ImageType.FEED_LARGE_3_2;
            case 2:
                return ImageType.FEED_LARGE_3_4;
        }
        return ImageType.FEED_LARGE_1_1;
    }

    @Override
    public void onImageLoadSuccess(ExImageView view, Bitmap bitmap) {
        mLoadSuccess = true;
    }

    @Override
    public void onImageLoadFailed(ExImageView view) {
        mLoadSuccess = false;
    }

}
