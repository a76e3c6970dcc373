/*
 * Plays a staged badge entrance. The top BadgeAnimView slides in, then the bottom image and badge
 * picture fade in together, then the top badge runs its ornament burst. The view is its own
 * AnimationListener, and onAnimationEnd tells the stages apart by type: a TranslateAnimation
 * ending starts the fade, and an AlphaAnimation ending starts the burst. The sequence only starts
 * from onAttachedToWindow, so setPlayAnimation(true) must come before attachment. With false,
 * everything is shown at once with the ornaments drawn statically.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.BadgeAnimView;
import com.solsator.fitzero.common.util.DisplayUtils;

public class BlingBadgeView extends FrameLayout implements Animation.AnimationListener {

    private static final int BADGE_MARGIN = DisplayUtils.dp2px(3);
    private static final long ANIMATION_DURATION = 500L;

    private boolean playAnimation;
    private BadgeAnimView topBadge;
    private ImageView bottomImage;
    private SimpleDraweeView badgeImage;

    public BlingBadgeView(Context context) {
        this(context, null);
    }

    public BlingBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlingBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_badge, this);

        bottomImage = (ImageView) findViewById(R.id.iv_bottom);
        // The bottom image starts hidden so the fade stage can reveal it.
        bottomImage.setVisibility(View.INVISIBLE);

        // 设置负边距
        Drawable d = getResources().getDrawable(R.drawable.image_badge_bottom);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomImage.getLayoutParams();
        // A negative top margin of half the bottom drawable's height plus 3 dp pulls the image up
        // to overlap its neighbour; a 60 px drawable gives -30 px minus 3 dp. The parent must be a
        // RelativeLayout for this cast.
        params.setMargins(0, -d.getIntrinsicHeight() / 2 - BADGE_MARGIN, 0, 0);

        topBadge = (BadgeAnimView) findViewById(R.id.iv_top);
        badgeImage = (SimpleDraweeView) findViewById(R.id.iv_badge);
        badgeImage.setVisibility(View.INVISIBLE);
    }

    public void setPlayAnimation(boolean playAnimation) {
        this.playAnimation = playAnimation;
        // true hides both images until the fade reveals them; false shows them immediately and
        // keeps the ornaments drawn.
        bottomImage.setVisibility(playAnimation ? View.INVISIBLE : View.VISIBLE);
        badgeImage.setVisibility(playAnimation ? View.INVISIBLE : View.VISIBLE);
        topBadge.setDrawOrnament(!playAnimation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check runs only on attach, so enabling playback on an already attached view starts
        // nothing until it is attached again.
        if (playAnimation) {
            startSlideInAnimation();
        }
    }

    private void startSlideInAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.badge_slide_in_from_top);
        // One listener serves every stage, which is why onAnimationEnd has to branch on the
        // animation type.
        animation.setAnimationListener(this);
        topBadge.startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 1. 显示底悬浮view
        if (animation instanceof TranslateAnimation) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            // Registering this view as listener makes the end of the fade trigger the burst stage.
            alphaAnimation.setAnimationListener(this);
            alphaAnimation.setDuration(ANIMATION_DURATION);
            // The views are made visible as the fade is attached, so they appear from alpha 0
            // instead of popping in.
            bottomImage.setVisibility(View.VISIBLE);
            bottomImage.setAnimation(alphaAnimation);
            badgeImage.setVisibility(View.VISIBLE);
            badgeImage.setAnimation(alphaAnimation);

            // 2. 开始渐显动画
            alphaAnimation.start();
        }

        // 3. 闪动
        else if (animation instanceof AlphaAnimation) {
            // The no-argument startAnimation is BadgeAnimView's ornament burst, not
            // View.startAnimation(Animation).
            topBadge.startAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
