/*
 * A feeling picker shown after training, with four option cards, a description line, and a view
 * that cuts a hole at a point the caller gives. showDescription fades the text in and runs the
 * card entry animation. A tap on an option makes all four unclickable, marks the tapped one
 * selected and reads its tag as an integer. After a 300 ms delay the exit animation runs, and when
 * the animator reports index 2 finished, the text fades out and the chosen value goes to the
 * ExitAnimationListener.
 */
package com.solsator.fitzero.ui.training.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.util.AndroidBarUtils;
import com.solsator.fitzero.ui.training.animation.CardFlyAnimator;

import java.util.List;

/**
 * 训练完 留在session page上面的高大上的感受选择的view
 */
public class GetTrainingFeelingView extends FrameLayout {

    // 四个option的view
    @Bind({R.id.feel_hard, R.id.feel_challenging, R.id.feel_normal, R.id.feel_easy})
    List<View> mAllOptionsViews;

    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.feel_hard)
    FrameLayout mFeelHard;
    @Bind(R.id.feel_challenging)
    FrameLayout mFeelChallenging;
    @Bind(R.id.feel_normal)
    FrameLayout mFeelNormal;
    @Bind(R.id.feel_easy)
    RelativeLayout mFeelEasy;
    @Bind(R.id.hole_view)
    WithHoleView mHoleView;//此 view 用于挖空

    /**
     * Drives the entry and exit animations of mFeeling, so it can only be created after binding
     * has filled that field.
     */
    private CardFlyAnimator feelingAnimator;
    @Bind(R.id.feeling)
    LinearLayout mFeeling;

    private View avatarView;

    /**
     * Loaded once and reused, so repeated calls to showDescription restart the same Animation
     * instances.
     */
    private final Animation fadeOutAnimation;
    private final Animation fadeInAnimation;

    /**
     * Receives the chosen value. It has no default, so setExitAnimationListener must be called
     * before an option is tapped.
     */
    private ExitAnimationListener exitListener;

    public GetTrainingFeelingView(Context context) {
        this(context, null);
    }

    public GetTrainingFeelingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetTrainingFeelingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Binding must come first, because the animator created below takes mFeeling, which is
        // null until bound.
        bindViews();

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.train_sensation_layout_fadeout);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.train_sensation_layout_fadein);

        feelingAnimator = new CardFlyAnimator(mFeeling);
    }

    private void bindViews() {
        // Inflating with this view as root adds the layout as a child of this FrameLayout, and
        // binding then runs against that inflated tree.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_get_training_feeling, this));
    }

    // 点击了四个 feeling 的图片之一
    @OnClick({
            R.id.feel_hard, R.id.feel_challenging,
            R.id.feel_normal, R.id.feel_easy
    })
    public void onClickOption(View clickedView) {
        // 选中后所有选项都不能再点击
        ButterKnife.apply(mAllOptionsViews, GetTrainingFeelingView.clickableSetter, false);
        // Only the tapped view is marked selected. The other options stay as they were but can no
        // longer be clicked.
        clickedView.setSelected(true);

        // Each option's tag must hold an integer string. A tag of "2" gives 2, a missing tag
        // throws NullPointerException, and a non-numeric tag throws NumberFormatException.
        int clickedOptionValue = Integer.parseInt(clickedView.getTag().toString());
        animateExit(clickedOptionValue);
    }

    /**
     * Shared setter for ButterKnife.apply, which calls set once for each list item with its index.
     * Only clickability is changed here.
     */
    static final ButterKnife.Setter<View, Boolean> clickableSetter = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            view.setClickable(value);
        }
    };

    private void animateExit(final int selectedFeeling) {
        // Nothing moves for 300 ms after the tap, so the selected card shows in place first.
        // runAnimation(4) then starts the exit, and only the end callback for index 2 finishes the
        // picker; other indices do nothing.
        mFeeling.postDelayed(new Runnable() {
            @Override
            public void run() {
                feelingAnimator.setAnimationEndListener(new CardFlyAnimator.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation, int runningAnimationIndex) {
                        if (runningAnimationIndex == 2) {
                            mTvDesc.startAnimation(fadeOutAnimation); // 最后的那个文字渐渐消失
                            exitListener.onOptionChosen(selectedFeeling); // 回调选中的感受
                        }
                    }
                });
                feelingAnimator.runAnimation(4);
            }
        }, 300);
    }

    /**
     * Fades the description in with the shared animation and starts the cards' entry animation.
     */
    public void showDescription() {
        mTvDesc.startAnimation(fadeInAnimation); // 显示感受评价的时候 开始动画文字
        feelingAnimator.runEnterAnimation();
    }

    public void setAvatarView(View avatarView) {
        this.avatarView = avatarView;
    }

    public void setExitAnimationListener(ExitAnimationListener exitListener) {
        this.exitListener = exitListener;
    }

    // 发号施令, 让holeView 开始挖洞
    public void showHole(int[] location, int size) {
        // The status bar height is subtracted from y, and size is halved into a radius. For
        // example, location (100, 500) with a 60 px bar and size 80 gives a hole at (100, 440)
        // with radius 40.
        mHoleView.setHole(location[0], location[1] - AndroidBarUtils.getStatusBarHeight(), size / 2);
    }

    /**
     * Receives the integer parsed from the chosen option's tag.
     */
    public interface ExitAnimationListener {
        void onOptionChosen(int selectedFeeling);
    }
}
