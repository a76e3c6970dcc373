/*
 * Shows a numbered badge and a hint bubble, where the hint appears only after the badge's show
 * animation ends. The constructor inflates the layout into itself before ButterKnife.bind fills
 * mViewBadge and mViewHint through the generated binder, so every other method depends on that
 * order.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.view.HintView;

/**
 * <p/>
 * 新锻炼部位 角标 + hint
 */
public class NewCategoryHintView extends FrameLayout {

    /**
     * Package-private so that the generated binder in this package can assign it.
     */
    @Bind(R.id.view_badge)
    com.solsator.fitzero.ui.widget.BadgeView mViewBadge;
    @Bind(R.id.view_hint)
    HintView mViewHint;

    public NewCategoryHintView(Context context) {
        this(context, null);
    }

    public NewCategoryHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCategoryHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_new_category_hint, this);
        ButterKnife.bind(this);
    }

    public void setHintContent(String content) {
        mViewHint.setText(content);
    }

    public void setNewCategoryNum(int num) {
        mViewBadge.setNum(num);
    }

    public void showHintAfterBadge() {
        // Chains the two animations: it waits for the animation returned by showAnimation to end,
        // then after a further 100 ms makes the hint visible and animates it in.
        mViewBadge.showAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewHint.setVisibility(View.VISIBLE);
                        mViewHint.showWithAnimation();
                    }
                }, 100L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Animates both parts out. It does not cancel a hint still waiting in showHintAfterBadge's 100
     * ms delay, so that hint can still appear afterwards.
     */
    public void resetHints() {
        mViewBadge.dismissAnimation();
        mViewHint.hideWithAnimation();
    }


}
