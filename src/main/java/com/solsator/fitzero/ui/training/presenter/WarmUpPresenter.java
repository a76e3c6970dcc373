/*
 * Decides whether to offer the warm-up before a course and acts on the answer. shouldShowWarmUp
 * asks the View2 when four things hold: the course needs a warm-up, it is not the warm-up itself,
 * no answer was given yet, and the stored time is at least three hours old. startWarmUp opens the
 * warm-up course, and skipWarmUp stores the time and lets training start. destroy drops the
 * activity and the view.
 */
package com.solsator.fitzero.ui.training.presenter;

import android.app.Activity;

import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.WarmUpPresenterImpl;
import com.solsator.fitzero.ui.training.contract.LessonDetailContract;
import com.solsator.fitzero.ui.training.fragment.NewLessonDetailFragment;

/**
 * The warm-up before a course that asks for one: offered unless the user warmed up (or skipped)
 * in the last three hours; starting it opens the warm-up course, skipping it lets training start.
 */
public class WarmUpPresenter implements LessonDetailContract.Presenter {

    private static final String KEY_LAST_WARM_UP = "last_warm_up_time_in_million";
    /**
     * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000.
     */
    private static final long MIN_WARM_UP_INTERVAL = 3 * 60 * 60 * 1000L;

    private Activity mActivity;
    private LessonDetailContract.View2 mView;
    private final CategoryResult mCategory;
    /**
     * Set once the user answers, so this presenter asks at most once.
     */
    private boolean mSettled;

    public WarmUpPresenter(Activity activity, LessonDetailContract.View2 view, CategoryResult category) {
        mActivity = activity;
        mView = view;
        mCategory = category;
    }

    @Override
    public boolean shouldShowWarmUp() {
        if (mSettled || mCategory == null || !mCategory.needWarmUp() || hasWarmUp() || !warmUpDue()) {
            return false;
        }
        if (mView != null) {
            mView.onWarmUpRequested(null);
        }
        return true;
    }

    private boolean warmUpDue() {
        long last = PreferencesUtils.getExitRemovePreferences().getLong(KEY_LAST_WARM_UP, -1);
        // -1 means no time has been stored. For example, a time stored two hours ago gives
        // 7,200,000 < 10,800,000, so no warm-up is due.
        return last == -1 || System.currentTimeMillis() - last >= MIN_WARM_UP_INTERVAL;
    }

    @Override
    public void startWarmUp() {
        // startWarmUp stores no time; that happens only when setTrainingStarted(true) is called.
        mSettled = true;
        if (mActivity != null) {
            NewLessonDetailFragment.openFreeTrainLessonById(mActivity,
                    Long.parseLong(WarmUpPresenterImpl.WARM_UP_LESSON_ID), "热身");
        }
    }

    /**
     * A skip counts as a warm-up: no question for the next three hours.
     */
    @Override
    public void skipWarmUp() {
        mSettled = true;
        setTrainingStarted(true);
        if (mView != null) {
            mView.onStartTrainingRequested();
        }
    }

    @Override
    public boolean hasWarmUp() {
        return mCategory != null && WarmUpPresenterImpl.WARM_UP_LESSON_ID.equals(String.valueOf(mCategory.id));
    }

    @Override
    public void setTrainingStarted(boolean started) {
        if (started) {
            PreferencesUtils.getExitRemovePreferences().putLong(KEY_LAST_WARM_UP, System.currentTimeMillis());
        }
    }

    @Override
    public void destroy() {
        mActivity = null;
        mView = null;
    }
}
