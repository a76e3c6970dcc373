package com.solsator.fitzero.ui.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A badge pinned to the top right corner of another view. The constructor wraps the target in a
 * frame at the target's place in its parent and lays the badge over it, hidden until show.
 */
public class BadgeView extends TextView {

    private static final long FADE_DURATION = 200;

    private final View mTarget;

    public BadgeView(Context context, View target) {
        super(context);
        mTarget = target;
        setVisibility(View.GONE);
        attach(target);
    }

    private void attach(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(container, index, params);
        }
        container.addView(target);
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public View getTarget() {
        return mTarget;
    }

    /**
     * The distances from the target's right edge and from its top edge, in pixels.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.rightMargin = horizontal;
        params.topMargin = vertical;
        setLayoutParams(params);
    }

    public void show(boolean animate) {
        toggle(true, animate);
    }

    public void hide(boolean animate) {
        toggle(false, animate);
    }

    public boolean isShown() {
        return getVisibility() == View.VISIBLE;
    }

    private void toggle(boolean show, boolean animate) {
        if (isShown() == show) {
            return;
        }
        setVisibility(show ? View.VISIBLE : View.GONE);
        if (animate) {
            Animation fade = show ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0);
            fade.setDuration(FADE_DURATION);
            startAnimation(fade);
        }
    }
}
