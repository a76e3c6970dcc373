/*
 * Screens that slide a target view in when first resumed and slide it out before closing, fading a
 * mask view with each slide. Tapping or focusing the mask hides the soft keyboard. setupViews must
 * run before the first onResume, because onResume reads the target's tag. Both slides report to
 * this activity: it disables the target and sets the exiting flag while either runs, and finishes
 * when the exit slide ends. Back starts the exit slide unless setupViews turned that off.
 */
package com.solsator.fitzero.ui.base;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class BaseAnimationActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, Animation.AnimationListener {

    /**
     * True while either slide runs, and from the exit slide's start on; back is ignored while it
     * holds.
     */
    private boolean exiting;
    private boolean interceptBack;
    private TranslateAnimation enterAnimation;
    private TranslateAnimation exitAnimation;
    private View targetView;
    private View maskView;

    protected void setupViews(View targetView, View maskView) {
        setupViews(targetView, maskView, true);
    }

    protected void setupViews(View targetView, View maskView, boolean interceptBack) {
        this.interceptBack = interceptBack;

        this.targetView = targetView;
        // The tag means "enter animation still pending". The first onResume plays it and then
        // clears the tag, so later resumes do not replay it.
        this.targetView.setTag(true);

        this.maskView = maskView;
        // Focusable in touch mode so a touch gives the mask focus, which onFocusChange turns into
        // hiding the keyboard.
        this.maskView.setFocusableInTouchMode(true);
        this.maskView.setOnFocusChangeListener(this);
        this.maskView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Throws if setupViews was not called, since the target view or its tag would be null.
        if ((Boolean) (getTargetView().getTag())) {
            getTargetView().startAnimation(getEnterAnimation());
            getTargetView().setTag(false);

            if (maskView != null) {
                // The mask fades from invisible to opaque over 400 ms and stays there through
                // fill-after.
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(400);
                animation.setFillAfter(true);
                maskView.startAnimation(animation);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!interceptBack) {
            super.onBackPressed();
            return;
        }
        // While exiting, back does nothing; the activity finishes only when the exit slide ends.
        if (!exiting) {
            getTargetView().startAnimation(getExitAnimation());
            if (maskView != null) {
                AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(400);
                animation.setFillAfter(true);
                maskView.startAnimation(animation);
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (isEnterAnimation(animation) || isExitAnimation(animation)) {
            getTargetView().setEnabled(false);
            exiting = true;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (isEnterAnimation(animation)) {
            getTargetView().setEnabled(true);
            exiting = false;
        } else if (isExitAnimation(animation)) {
            // When back is intercepted, the end of the exit slide is the only path that finishes
            // the activity.
            finish();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    protected boolean isEnterAnimation(Animation animation) {
        // Compares by identity with the lazily built instance, so any other animation is ignored
        // here; the mask fades have no listener in any case.
        return animation != null && (animation instanceof TranslateAnimation)
                && animation == getEnterAnimation();
    }

    protected TranslateAnimation getEnterAnimation() {
        if (enterAnimation == null) {
            // Loaded once and reused. Fill-after keeps the target at its end position, and the
            // listener ties the slide to the flag handling above.
            enterAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this,
                    R.anim.portal_viewroot_enter);
            enterAnimation.setFillAfter(true);
            enterAnimation.setAnimationListener(this);
        }

        return enterAnimation;
    }

    protected boolean isExitAnimation(Animation animation) {
        return animation != null && (animation instanceof TranslateAnimation)
                && animation == getExitAnimation();
    }

    protected TranslateAnimation getExitAnimation() {
        if (exitAnimation == null) {
            exitAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this,
                    R.anim.portal_viewroot_exit);
            exitAnimation.setFillAfter(true);
            exitAnimation.setAnimationListener(this);
        }

        return exitAnimation;
    }

    protected View getTargetView() {
        return targetView;
    }

    @Override
    public void onClick(View v) {
        // The trace engine calls bracket the click handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SoftInputUtils.hideSoftInput(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            SoftInputUtils.hideSoftInput(v);
        }
    }
}
