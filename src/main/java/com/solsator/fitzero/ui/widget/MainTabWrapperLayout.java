/*
 * Overlays the mReturnToday button on the main tab bar and fades it in or out. Two inputs decide
 * whether it shows: mIsShowing holds the wish set by showReturnToday and hideReturnToday, and
 * mHidingFlag is a bitmask of reasons to keep it hidden that switchTab sets and clears. The button
 * fades in only when it is wished for and no bit is set. Tab changes reach switchTab through
 * onCheckedChanged, which keeps TAB_MAIN_FLAG set on every tab except the training one. A running
 * fade-out is tracked in mHideAnimation, and its end callback makes the button INVISIBLE.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.MainTab;

public class MainTabWrapperLayout extends FrameLayout implements RadioGroup.OnCheckedChangeListener, Animation.AnimationListener {

    public static final int TAB_MAIN_FLAG = 1 << 1;
    public static final int TAB_TRAINING_FLAG = 1 << 2;

    private MainTabLayout mMainTabLayout;
    private TextView mReturnToday;
    private boolean mIsShowing;
    /**
     * One bit per hiding reason. The button may show only while this is 0.
     */
    private int mHidingFlag;
    /**
     * Non-null only while a fade-out is running. Its end callback clears it.
     */
    private AlphaAnimation mHideAnimation;

    public MainTabWrapperLayout(@NonNull Context context) {
        this(context, null);
    }

    public MainTabWrapperLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabWrapperLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mMainTabLayout = new MainTabLayout(context);
        mMainTabLayout.addOnCheckedChangeListener(this);
        // Added first, so the overlay added later is drawn on top of the tab bar.
        addView(mMainTabLayout);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        // The weight sum equals the number of MainTab values and the button has weight 1, so it
        // covers one tab slot on the left. With 5 values on 1080px that is 216px.
        linearLayout.setWeightSum(MainTab.values().length);
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mReturnToday = new TextView(context);
        mReturnToday.setText("回到今天");
        mReturnToday.setTextSize(12);
        mReturnToday.setTextColor(Color.WHITE);
        mReturnToday.setBackgroundResource(R.drawable.bg_gradient_red_rect);
        mReturnToday.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, MarginLayoutParams.MATCH_PARENT);
        params.weight = 1;
        mReturnToday.setLayoutParams(params);
        // INVISIBLE rather than GONE, so the slot keeps its size.
        mReturnToday.setVisibility(INVISIBLE);
        linearLayout.addView(mReturnToday);

        addView(linearLayout);
    }

    public MainTabLayout getMainTabLayout() {
        return mMainTabLayout;
    }

    public TextView getReturnToday() {
        return mReturnToday;
    }

    public void showReturnToday() {
        // Fades in only on a change from hidden to shown with no hiding reason set.
        if (!mIsShowing && mHidingFlag == 0) {
            mIsShowing = true;
            animateShowReturnToday();
        } else {
            // Records the wish without animating. A later switchTab(true, ...) that clears the
            // last bit shows the button then.
            mIsShowing = true;
        }
    }

    private void animateShowReturnToday() {
        if (mHideAnimation != null) {
            // Detached first because clearAnimation below can end the running fade-out and report
            // that end, which would make the button INVISIBLE right after it is shown.
            mHideAnimation.setAnimationListener(null);
            mHideAnimation = null;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(320);
        // Made visible before the fade starts, because the fade-out's end leaves it INVISIBLE.
        mReturnToday.setVisibility(VISIBLE);
        mReturnToday.clearAnimation();
        mReturnToday.startAnimation(alphaAnimation);
    }

    public void hideReturnToday() {
        if (mIsShowing) {
            mIsShowing = false;
            animateHideReturnToday();
        }
    }

    private void animateHideReturnToday() {
        if (mHideAnimation != null) {
            // Unhooks any earlier fade-out so only the new one reports its end.
            mHideAnimation.setAnimationListener(null);
        }
        mHideAnimation = new AlphaAnimation(1f, 0f);
        mHideAnimation.setDuration(320);
        mHideAnimation.setAnimationListener(this);
        mReturnToday.clearAnimation();
        mReturnToday.startAnimation(mHideAnimation);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Showing the training tab clears TAB_MAIN_FLAG, and any other tab sets it. For example,
        // with flags 0 and the button shown, picking another tab sets the flags to 2 and fades the
        // button out.
        switchTab(checkedId == MainTab.TRAINING.getIndex(), TAB_MAIN_FLAG);
    }

    public void switchTab(boolean show, int flag) {
        if (show) {
            // Clears only this reason, and other bits stay set.
            mHidingFlag &= ~flag;   // 取消记录 hideTab
        } else {
            // Sets this flag's bits and leaves the rest untouched. For example, flags 0 with
            // TAB_MAIN_FLAG become 2.
            mHidingFlag = (mHidingFlag & ~flag) | flag; // 记录 hideTab
        }
        // Starts a fade-out only when none is already running and the button is visible.
        if (!show && mHideAnimation == null && mReturnToday.getVisibility() == VISIBLE) {
            // 正在 showReturnToday 或 即将 showReturnToday, 隐去
            animateHideReturnToday();
        } else if (show && mIsShowing && mHidingFlag == 0){
            // 当前应该 showReturn
            animateShowReturnToday();
        }

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared so a later switchTab can start another fade-out.
        mHideAnimation = null;
        if (mReturnToday != null) {
            mReturnToday.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
