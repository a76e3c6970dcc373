/*
 * A card that shows today's walking summary. It inflates its layout into itself, binds the child
 * views, counts the step number up from zero with its own ValueAnimator and passes steps and
 * target to the CircleProgressView ring. Calories, distance and target text change only for
 * positive values in bindData. The target label opens the goal screen only after bindData has
 * supplied an Activity. A hint about inaccurate step counts appears when the step counter reports
 * it was killed, and it leads to the sport-permission settings.
 */
package com.solsator.fitzero.ui.module.main.training.step.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.data.bean.vo.PacerProgressData;
import com.solsator.fitzero.ui.module.main.profile.settings.sports_permission.SportPermissionSettingFragment;
import com.solsator.fitzero.ui.module.main.training.step.StepsGoalActivity;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class PacerProgressView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    @BindView(R.id.tv_distance) FontTextView mTvDistance;
    @BindView(R.id.tv_calories) FontTextView mTvCalories;
    @BindView(R.id.tv_target) TextView mTvTarget;
    @BindView(R.id.rise_number_step_count) RiseNumberTextView mRiseNumberTextView;
    @BindView(R.id.tv_today_step_count) TextView mTvTodayStepCount;
    @BindView(R.id.circle_progress_view) CircleProgressView mCircleProgressView;
    @BindView(R.id.tv_step_count_wrong) TextView mTvStepCountWrong;

    private ValueAnimator mValueAnimator = new ValueAnimator();
    private final int mDefaultRiseDuration = 1000;

    private int mTargetCount;
    private int mAverageCount;

    private Activity mActivity;

    public PacerProgressView(@NonNull Context context) {
        this(context, null);
    }

    public PacerProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before binding, and binding must happen before
     * initViews, which touches the bound text views.
     */
    public PacerProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.view_pacer_progress, this);
        ButterKnife.bind(this, root);
        initViews();
        initRiseNumberAnimation();
        setBackgroundResource(R.drawable.bg_gradient_red_rect);
    }

    private void initViews() {
        // Shows a placeholder target until bindData supplies a positive target.
        mTvTarget.setText(getContext().getString(R.string.format_pacer_target, "---- "));
        // The hint's visibility is only decided here at construction time.
        // updateStepCountWrongHintVisibility changes it later.
        if (StepCounter.getInstance().isBeKilled()) {
            mTvStepCountWrong.setVisibility(VISIBLE);
            ZhuGeIO.Event.id("计步首页 - 步数不准 - 展示").track();
        }
    }

    private void initRiseNumberAnimation() {
        mValueAnimator.removeUpdateListener(this);
        mValueAnimator.addUpdateListener(this);
        // Every count-up takes one second, whether it goes to 50 steps or 20000.
        mValueAnimator.setDuration(mDefaultRiseDuration); //连接速度与步数量不成正比
    }

    /**
     * Non-positive calories, distance, target or steps leave the current text untouched. Each call
     * restarts the count-up and the ring from zero.
     */
    public void bindData(PacerProgressData pacerProgressData, Activity activity) {
        mActivity = activity;
        //卡路里
        int calories = pacerProgressData.getCalories();
        if (calories > 0) {
            mTvCalories.setNum(calories);
        }
        //距离
        float distance = pacerProgressData.getDistance();
        if (distance > 0) {
            mTvDistance.setNum(distance);
        }
        //目标数
        mTargetCount = pacerProgressData.getTargetCount();
        mAverageCount = pacerProgressData.getAverageSteps();
        if (mTargetCount > 0) {
            mTvTarget.setText(getContext().getString(R.string.format_pacer_target, String.valueOf(mTargetCount)));
        }
        int stepCount = pacerProgressData.getStepCount();
        //今日步数
        if (stepCount > 0) {
            // For example, 8000 steps makes the number rise from 0 to 8000 over one second through
            // onAnimationUpdate.
            mValueAnimator.setIntValues(0, stepCount);
            mValueAnimator.start();
        }
        //步数进度
        if (stepCount > 0 && mTargetCount > 0) {
            mCircleProgressView.startProgressAnimation(stepCount, mTargetCount);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast to Integer holds because the animator is only ever given int values.
        int value = (Integer) animation.getAnimatedValue();
        mRiseNumberTextView.setText(String.valueOf(value));
    }

    public void updateStepCountWrongHintVisibility(int visibility) {
        // The null check covers calls made after the bindings have been cleared.
        if (mTvStepCountWrong != null) {
            mTvStepCountWrong.setVisibility(visibility);
        }
    }

    @OnClick(R.id.tv_target)
    public void onClickTarget(View view) {
        // Does nothing before bindData has been called. Otherwise it passes the current target and
        // average so the goal screen can show them.
        if (mActivity != null) {
            StepsGoalActivity.start(mActivity, mTargetCount, mAverageCount);
            ZhuGeIO.Event.id("计步首页 - 目标 - 点击").put("目标步数", mTargetCount).track();
        }
    }

    @OnClick(R.id.tv_step_count_wrong)
    public void onClickStepCountWrong(View v) {
        SportPermissionSettingFragment.start(v.getContext());
        ZhuGeIO.Event.id("计步首页 - 步数不准 - 点击").track();
    }

    public void setPacerProgressContainerClick(OnClickListener onClickListener) {
        // The listener is attached to both the label and the rising number, so tapping either one
        // acts as a tap on the step area.
        if (mTvTodayStepCount != null && mRiseNumberTextView != null){
            mTvTodayStepCount.setOnClickListener(onClickListener);
            mRiseNumberTextView.setOnClickListener(onClickListener);
        }
    }

    public void endAnimation() {
        // Finishes only the ring. The step count-up keeps running to its end.
        mCircleProgressView.endAnimation();
    }
}
