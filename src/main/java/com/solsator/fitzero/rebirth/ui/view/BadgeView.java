/*
 * Stacks a top BadgeAnimView, a bottom image and a badge image inflated from a layout, and can
 * play an entrance sequence when attached. With playAnimation true, the bottom and badge stay
 * invisible and the ornaments are hidden until onAttachedToWindow slides in the top view from an
 * XML animation. When that TranslateAnimation ends, the bottom and badge fade in together over
 * FADE_DURATION. When the fade ends, the top view starts its ornament animations. This view
 * listens to both stages and tells them apart by the class of the animation.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

public class BadgeView extends FrameLayout implements Animation.AnimationListener {

    /**
     * 3dp of extra upward shift for the bottom image.
     */
    private static final int BOTTOM_OFFSET = DisplayUtils.dp2px(3);

    private static final long FADE_DURATION = 500;

    private BadgeAnimView topView;

    private ImageView bottomView;

    private SimpleDraweeView badgeView;

    private boolean playAnimation;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_badge, this);

        bottomView = (ImageView) findViewById(R.id.iv_bottom);
        // Stays invisible until setPlayAnimation(false) or the fade-in shows it.
        bottomView.setVisibility(INVISIBLE);

        Drawable bottomDrawable = getResources().getDrawable(R.drawable.image_badge_bottom);
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
        // A negative top margin of half the drawable height plus 3dp pulls the bottom image up,
        // e.g. height 40 px and an offset of 9 px give −29. The cast requires a RelativeLayout
        // parent in the inflated layout.
        bottomLayoutParams.setMargins(0, -bottomDrawable.getIntrinsicHeight() / 2 - BOTTOM_OFFSET, 0, 0);

        topView = (BadgeAnimView) findViewById(R.id.iv_top);

        badgeView = (SimpleDraweeView) findViewById(R.id.iv_badge);
        badgeView.setVisibility(INVISIBLE);
    }

    /**
     * Must be set before the view is attached, because the sequence starts only in
     * onAttachedToWindow.
     */
    public void setPlayAnimation(boolean value) {
        playAnimation = value;

        bottomView.setVisibility(value ? INVISIBLE : VISIBLE);
        badgeView.setVisibility(value ? INVISIBLE : VISIBLE);

        // Ornaments stay hidden while the sequence is pending; startAnimations turns them back on
        // at the end.
        topView.setDrawOrnament(!value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playAnimation) {
            playSlideInAnimation();
        }
    }

    private void playSlideInAnimation() {
        Animation slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.badge_slide_in_from_top);
        slideInAnim.setAnimationListener(this);
        topView.startAnimation(slideInAnim);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The slide-in has finished, so fade in the bottom and badge.
        if (animation instanceof TranslateAnimation) {
            AlphaAnimation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
            // The same listener is used so that the fade's end triggers the ornaments.
            fadeInAnim.setAnimationListener(this);
            fadeInAnim.setDuration(FADE_DURATION);

            bottomView.setVisibility(VISIBLE);
            // One animation object is attached to both views and started once, so they fade in
            // step.
            bottomView.setAnimation(fadeInAnim);
            badgeView.setVisibility(VISIBLE);
            badgeView.setAnimation(fadeInAnim);

            fadeInAnim.start();
        } else if (animation instanceof AlphaAnimation) {
            // The fade has finished, so start the staggered ornament growth.
            topView.startAnimations();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
