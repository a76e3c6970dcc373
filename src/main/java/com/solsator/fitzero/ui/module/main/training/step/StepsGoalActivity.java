/*
 * Lets the user pick a daily step goal. The launch extras seed the shown goal and the average
 * line, and each wheel selection overwrites mGoal through showGoal. The save action sends mGoal to
 * the running repository, and only when that request completes does the goal reach the step
 * counter and the screen close. A failed request leaves the step counter unchanged and shows a
 * no-connection toast. showGoal must run before the wheel's initial value is set, because that
 * value is read from mGoal.
 */
package com.solsator.fitzero.ui.module.main.training.step;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.training.step.widget.wheelView.StepsGoalWheelView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Picks the daily step goal on a wheel, beside the user's average; saving sends it to the server
 * and gives it to the step counter.
 */
public class StepsGoalActivity extends BaseActivity {

    private static final String EXTRA_TARGET = "extra_target";
    private static final String EXTRA_AVERAGE = "extra_average";
    /**
     * Used when the target extra is missing or not positive: a target of 0 or -5 shows 10000.
     */
    private static final int DEFAULT_GOAL = 10000;

    @BindView(R.id.title_iv_back)
    ImageView mTitleIvBack;
    @BindView(R.id.title_tv_text)
    TextView mTitleTvText;
    @BindView(R.id.action_text_1)
    TextView mActionText1;
    @BindView(R.id.tv_current_goal)
    FontTextView mTvCurrentGoal;
    @BindView(R.id.tv_average_steps)
    TextView mTvAverageStepsNumber;
    @BindView(R.id.steps_goal_picker)
    StepsGoalWheelView mStepsGoalPicker;

    private Unbinder mUnbinder;
    /**
     * The goal on screen and the one that save sends; only showGoal writes it.
     */
    private int mGoal;

    /**
     * Both values are read back in onCreate, and a target of 0 or less falls back to DEFAULT_GOAL
     * there.
     */
    public static void start(Activity activity, int target, int average) {
        Intent intent = new Intent(activity, StepsGoalActivity.class);
        intent.putExtra(EXTRA_TARGET, target);
        intent.putExtra(EXTRA_AVERAGE, average);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps_goal);
        mUnbinder = ButterKnife.bind(this);
        mTitleTvText.setText(R.string.steps_goal_title);
        mActionText1.setText(R.string.save);
        mTitleIvBack.setOnClickListener(v -> finish());
        mActionText1.setOnClickListener(v -> saveGoal());

        int target = getIntent().getIntExtra(EXTRA_TARGET, 0);
        showGoal(target > 0 ? target : DEFAULT_GOAL);
        mTvAverageStepsNumber.setText(getString(R.string.format_average_steps, getIntent().getIntExtra(EXTRA_AVERAGE, 0)));
        // Reads mGoal, so it relies on the showGoal call above having set it first.
        mStepsGoalPicker.setInitSelectedValue(mGoal);
        // Every wheel selection updates both mGoal and the large goal text.
        mStepsGoalPicker.setOnSelectedGoalListener(this::showGoal);
    }

    @Override
    public String getPageName() {
        return "步数目标";
    }

    private void showGoal(int goal) {
        mGoal = goal;
        mTvCurrentGoal.setText(String.valueOf(goal));
    }

    private void saveGoal() {
        // Captured so that a wheel change made while the request is running does not alter the
        // goal given to the step counter when it finishes.
        final int goal = mGoal;
        addSubscription(RepositoryFactory.getRunningRepo().setStepsGoal(goal)
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<Void>() {
                    @Override
                    protected void success(Void aVoid) {
                    }

                    // The goal takes effect locally only here, after the request has completed;
                    // success carries no data to act on.
                    @Override
                    public void onCompleted() {
                        StepCounter.getInstance().setTargetStepCount(goal);
                        finish();
                    }

                    @Override
                    protected void error(Throwable e) {
                        // The screen stays open with the chosen goal, so the user can press save
                        // again.
                        ToastUtils.showToast(R.string.net_status_error_no_connection);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
