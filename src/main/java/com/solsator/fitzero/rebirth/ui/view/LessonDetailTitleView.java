/*
 * Shows a title bar over a lesson detail screen that fades from transparent to opaque as the
 * caller reports scroll progress. It can also hide or show the second action icon, with or without
 * a slide-and-fade animation. Construction inflates the layout and starts fully transparent
 * through setScrollAlpha(0). setScrollAlpha drives the background, title text and all three icons
 * from one value, while reset makes the background opaque and hides both action icons. The
 * animated show and hide read both icons' on-screen positions, so they rely on the view having
 * been laid out.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.StateImageView;

public class LessonDetailTitleView extends FrameLayout {

    /**
     * Length in milliseconds of both slide animations.
     */
    private static final int ANIMATION_DURATION = 320;

    private Drawable titleBackground;
    private View titleView;
    private TextView titleText;
    private StateImageView actionImage1;
    private StateImageView actionImage2;
    private StateImageView backImage;
    /**
     * Last value passed to setScrollAlpha.
     */
    private float scrollAlpha;

    public LessonDetailTitleView(Context context) {
        this(context, null);
    }

    public LessonDetailTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_lesson_detail_title, this);

        titleView = findViewById(R.id.title_view);
        // mutate() gives this view its own drawable state, so changing the alpha in setScrollAlpha
        // does not change other views that share the same background drawable.
        titleBackground = titleView.getBackground().mutate();

        titleText = (TextView) findViewById(R.id.tv_title_lesson_detail);
        titleText.requestFocus();

        actionImage1 = (StateImageView) findViewById(R.id.action_image_1);
        actionImage2 = (StateImageView) findViewById(R.id.action_image_2);

        backImage = (StateImageView) findViewById(R.id.title_iv_back);

        // Starts with a transparent background and title, and with every icon at fade progress 1.
        setScrollAlpha(0);
    }

    /**
     * alpha is expected in 0..1. The background gets it scaled to 0..255, so 0.5 becomes 127 after
     * truncation, and the title text takes it directly. The icons get the complement, so at 0.25
     * they receive fade progress 0.75.
     */
    public void setScrollAlpha(float alpha) {
        this.scrollAlpha = alpha;
        titleBackground.setAlpha((int) (255 * alpha));
        titleText.setAlpha(alpha);

        float f = 1 - alpha;
        actionImage1.setFadeProgress(f);
        actionImage2.setFadeProgress(f);
        backImage.setFadeProgress(f);
    }

    /**
     * Hides both action icons and makes them unclickable, sets the back icon's fade progress to 0
     * and makes the background fully opaque. The title text alpha and scrollAlpha stay as they
     * were.
     */
    public void reset() {
        actionImage1.setVisibility(GONE);
        actionImage1.setClickable(false);

        actionImage2.setVisibility(GONE);
        actionImage2.setClickable(false);

        backImage.setFadeProgress(0);

        titleBackground.setAlpha(255);
    }

    /**
     * show and hide actionImage2
     * */
    public void setActionImageVisible(boolean visible, boolean animate) {
        // Animated requests are handed off entirely: actionImage1 slides while actionImage2 fades.
        if (animate) {
            if (!visible) {
                hideActionImage2Animated();
            } else {
                showActionImage2Animated();
            }
            return;
        }

        if (!visible) {
            // Hiding is posted to the view's queue, so it takes effect on a later pass and not at
            // once. Showing happens immediately and restores full alpha, which an earlier animated
            // hide leaves at 0.
            actionImage2.post(new Runnable() {
                @Override
                public void run() {
                    actionImage2.setVisibility(GONE);
                }
            });
        } else {
            actionImage2.setAlpha(1f);
            actionImage2.setVisibility(VISIBLE);
        }
    }

    /**
     * Slides actionImage1 towards the position of actionImage2 while fading actionImage2 out
     * */
    public void hideActionImage2Animated() {
        int[] l1 = new int[2];
        actionImage1.getLocationOnScreen(l1);

        int[] l2 = new int[2];
        actionImage2.getLocationOnScreen(l2);

        // Horizontal screen distance from actionImage1 to actionImage2. For example, at x 600 and
        // 700 the slide is 100 pixels to the right.
        int del = l2[0] - l1[0];

        // Slides from the current translationX to del with Y unchanged. These are animation
        // offsets drawn on top of the view's laid-out position.
        TranslateAnimation animate = new TranslateAnimation(actionImage1.getTranslationX(),
                del,
                actionImage1.getTranslationY(),
                actionImage1.getTranslationY()) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // fade out
                float progress = 1 - interpolatedTime;
                actionImage2.setAlpha(progress);
                // Alpha reaches exactly 0 only when interpolatedTime is 1, on the final frame, so
                // GONE is applied once the fade has finished.
                if (progress == 0) {
                    actionImage2.setVisibility(GONE);
                }

                super.applyTransformation(interpolatedTime, t);
            }
        };

        animate.setDuration(ANIMATION_DURATION);
        // Without fill-after, actionImage1 returns to its laid-out place when the slide ends.
        animate.setFillAfter(false);

        actionImage1.startAnimation(animate);
    }

    /**
     * Slides actionImage1 back from the position of actionImage2 while fading actionImage2 in
     * */
    public void showActionImage2Animated() {
        // Made visible before the fade starts, so the alpha values set in applyTransformation are
        // actually drawn.
        actionImage2.setVisibility(VISIBLE);

        int[] l1 = new int[2];
        actionImage1.getLocationOnScreen(l1);

        int[] l2 = new int[2];
        actionImage2.getLocationOnScreen(l2);

        int del = l2[0] - l1[0];

        // Reverse of the hide slide: it starts displaced by del and ends at the current
        // translationX, while actionImage2's alpha follows interpolatedTime from 0 to 1.
        TranslateAnimation animate = new TranslateAnimation(del,
                actionImage1.getTranslationX(),
                actionImage1.getTranslationY(),
                actionImage1.getTranslationY()) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // fade in
                actionImage2.setAlpha(interpolatedTime);
                super.applyTransformation(interpolatedTime, t);
            }
        };

        animate.setDuration(ANIMATION_DURATION);
        animate.setFillAfter(false);

        actionImage1.startAnimation(animate);
    }
}
