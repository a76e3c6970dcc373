/*
 * Compound view pairing a numeric badge with a text hint, for announcing new categories. The host
 * sets the hint text and badge number, then calls playBadgeAnimation. The hint is made visible and
 * shown 100 ms after the badge animation ends. reset returns both child views to their own reset
 * states.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class NewCategoryHintView extends FrameLayout {

    @Bind(R.id.view_badge)
    BadgeView mViewBadge;
    @Bind(R.id.view_hint)
    HintView mViewHint;

    public NewCategoryHintView(Context context) {
        // The shorter constructors chain to the three-argument one, so inflation and binding
        // happen once whatever way the view is created.
        this(context, null);
    }

    public NewCategoryHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCategoryHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_new_category_hint, this);
        ButterKnife.bind(this);
    }

    public void setHintContent(String content) {
        mViewHint.setText(content);
    }

    public void setNewCategoryNum(int num) {
        mViewBadge.setNum(num);
    }

    public void playBadgeAnimation() {
        // The listener is set on the Animation returned by playAnimation, replacing any listener
        // it already had.
        mViewBadge.playAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted through this view's handler, so the hint appears 100 ms after the badge
                // finishes.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewHint.setVisibility(VISIBLE);
                        mViewHint.show();
                    }
                }, 100);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void reset() {
        mViewBadge.reset();
        mViewHint.reset();
    }
}
