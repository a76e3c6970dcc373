package com.solsator.fitzero.presenter;

import android.app.Activity;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.presenter.contract.LessonDetailContract;
import com.solsator.fitzero.rebirth.ui.fragment.FreeTrainLessonDetailFragment;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.WarmUpPresenterImpl;

/**
 * The warm-up of a lesson's screen: made with the screen, which it hands itself to. A lesson that
 * asks for a warm-up has it offered once before training, unless the user warmed up (or skipped
 * it) in the last three hours; starting it opens the warm-up lesson, skipping it lets training
 * start.
 */
public class CategoryPresenter implements LessonDetailContract.WarmUpPresenter {

    private static final String KEY_LAST_WARM_UP = "last_warm_up_time_in_million";
    private static final long MIN_WARM_UP_INTERVAL = 3 * 60 * 60 * 1000L;

    private Activity mActivity;
    private LessonDetailContract.LessonDetailView mView;
    private final CategoryResult mCategory;
    private boolean mSettled;

    public CategoryPresenter(Activity activity, LessonDetailContract.LessonDetailView view, CategoryResult category) {
        mActivity = activity;
        mView = view;
        mCategory = category;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        mSettled = !isWarmUpRequired() || !warmUpDue();
    }

    @Override
    public boolean isWarmUpPending() {
        if (mSettled) {
            return false;
        }
        if (mView != null) {
            mView.showWarmUpDialog(null);
        }
        return true;
    }

    @Override
    public boolean isWarmUpRequired() {
        return mCategory != null && mCategory.needWarmUp()
                && !WarmUpPresenterImpl.WARM_UP_LESSON_ID.equals(String.valueOf(mCategory.id));
    }

    private boolean warmUpDue() {
        long last = PreferencesUtils.getExitRemovePreferences().getLong(KEY_LAST_WARM_UP, -1);
        return last == -1 || System.currentTimeMillis() - last >= MIN_WARM_UP_INTERVAL;
    }

    @Override
    public void startWarmUp() {
        mSettled = true;
        if (mActivity != null) {
            FreeTrainLessonDetailFragment.startByCategoryId(mActivity,
                    Long.parseLong(WarmUpPresenterImpl.WARM_UP_LESSON_ID), "热身");
        }
    }

    @Override
    public void skipWarmUp() {
        mSettled = true;
        setWarmUpSkipped(true);
    }

    @Override
    public void setWarmUpSkipped(boolean skipped) {
        if (skipped) {
            PreferencesUtils.getExitRemovePreferences().putLong(KEY_LAST_WARM_UP, System.currentTimeMillis());
        }
    }

    @Override
    public void destroy() {
        mActivity = null;
        mView = null;
    }
}
