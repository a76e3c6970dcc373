/*
 * Builds a title bar from an inflated layout and fades it in as content scrolls. setScrollAlpha
 * gives the background and the title text the fraction, and the back icon and both action icons
 * get its inverse. updateActionVisibility shows or hides the second action icon, either at once or
 * by sliding the first icon between the two icons' screen positions while the second fades.
 * hideActions removes both action icons and makes the background opaque; a later setScrollAlpha
 * call sets the background alpha and the back icon again.
 */
package com.solsator.fitzero.ui.widget;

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

public class LessonDetailTitleView extends FrameLayout {
    /**
     * Length in milliseconds of both icon slide animations.
     */
    private static final  int ANIMATION_DURATION = 320;
    private View titleView;
    private Drawable titleBackground;
    private StateImageView backImage;
    private TextView titleText;
    private StateImageView actionImage1;
    private StateImageView actionImage2;
    /**
     * Last fraction given to setScrollAlpha.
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
        // mutate gives this view its own drawable state, so the alpha changes made later don't
        // reach other views sharing the same background drawable.
        titleBackground = titleView.getBackground().mutate();
        titleText = (TextView) findViewById(R.id.tv_title_lesson_detail);
        titleText.requestFocus();
        actionImage1 = (StateImageView) findViewById(R.id.action_image_1);
        actionImage2 = (StateImageView) findViewById(R.id.action_image_2);
        backImage = (StateImageView) findViewById(R.id.title_iv_back);
        // initial alpha
        setScrollAlpha(0);
    }

    /**
     * Expects a fraction from 0 to 1: 0.4 gives a background alpha of (int)(0.4 * 255) = 102, a
     * title text alpha of 0.4 and an icon fraction of 0.6. The fields are set in initViews, so
     * this must not run before it.
     */
    public void setScrollAlpha(float scrollAlpha) {
        this.scrollAlpha = scrollAlpha;
        titleBackground.setAlpha((int) (scrollAlpha * 255));
        titleText.setAlpha(scrollAlpha);
        // action icons get the inverse fraction
        scrollAlpha = 1 - scrollAlpha;
        actionImage1.setStateFraction(scrollAlpha);
        actionImage2.setStateFraction(scrollAlpha);
        backImage.setStateFraction(scrollAlpha);
    }

    /**
     * Leaves the background and the back icon as setScrollAlpha(1) would, but removes both action
     * icons from layout and from clicks.
     */
    public void hideActions() {
        actionImage1.setVisibility(View.GONE);
        actionImage1.setClickable(false);
        actionImage2.setVisibility(View.GONE);
        actionImage2.setClickable(false);
        backImage.setStateFraction(0);
        titleBackground.setAlpha(255);
    }

    public void updateActionVisibility(boolean sendStrongTip, boolean shouldAnimated) {
        // A true sendStrongTip shows the second action and false hides it. Without animation the
        // hide is posted to the second icon's queue so it runs on a later pass, while the show
        // runs at once and resets alpha to 1 in case an earlier fade left the icon transparent.
        if (shouldAnimated) {
            if (!sendStrongTip) {
                animateToSecondAction();
            } else {
                animateFromSecondAction();
            }
        } else {
            if (!sendStrongTip) {
                actionImage2.post(new Runnable() {
                    @Override
                    public void run() {
                        actionImage2.setVisibility(View.GONE);
                    }
                });
            } else {
                actionImage2.setAlpha(1f);
                actionImage2.setVisibility(View.VISIBLE);
            }
        }
    }

    public void animateToSecondAction() {
        // The two icons' screen x positions give the horizontal distance. The first icon slides
        // from its current translationX to that distance, with y fixed, and because fillAfter is
        // false it returns to its own spot when the animation ends.
        int[] locationActionImage1 = new int[2];
        actionImage1.getLocationOnScreen(locationActionImage1);
        int[] locationActionImage2 = new int[2];
        actionImage2.getLocationOnScreen(locationActionImage2);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                actionImage1.getTranslationX(),
                locationActionImage2[0] - locationActionImage1[0],
                actionImage1.getTranslationY(), actionImage1.getTranslationY()) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // second action fades out while the first one moves over it
                float inverseAlpha = 1.0f - interpolatedTime;
                actionImage2.setAlpha(inverseAlpha);
                // The second icon becomes GONE only once the interpolated time reaches exactly 1.
                if (inverseAlpha == 0) {
                    actionImage2.setVisibility(View.GONE);
                }
                super.applyTransformation(interpolatedTime, t);
            }
        };
        translateAnimation.setDuration(ANIMATION_DURATION);
        translateAnimation.setFillAfter(false);
        actionImage1.startAnimation(translateAnimation);
    }

    public void animateFromSecondAction() {
        // The second icon is made visible before the positions are read. The first icon then
        // slides from the second icon's x offset back to its own translationX, while the second
        // fades in with alpha equal to the interpolated time.
        actionImage2.setVisibility(View.VISIBLE);
        int[] locationActionImage1 = new int[2];
        actionImage1.getLocationOnScreen(locationActionImage1);
        int[] locationActionImage2 = new int[2];
        actionImage2.getLocationOnScreen(locationActionImage2);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                locationActionImage2[0] - locationActionImage1[0],
                actionImage1.getTranslationX(),
                actionImage1.getTranslationY(), actionImage1.getTranslationY()
        ) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                actionImage2.setAlpha(interpolatedTime);
                super.applyTransformation(interpolatedTime, t);
            }
        };
        translateAnimation.setDuration(ANIMATION_DURATION);
        translateAnimation.setFillAfter(false);
        actionImage1.startAnimation(translateAnimation);
    }
}
