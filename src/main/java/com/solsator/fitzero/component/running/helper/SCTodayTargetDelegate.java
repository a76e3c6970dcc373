/*
 * Turns the session step total from SCManager into a saved count for the current calendar day and
 * tracks progress against a daily step target. Each step or duration callback adds only the
 * positive difference from the last seen session total and resets the day when the date changes.
 * It saves to StepCounterHelper when the day was reset or the ten-second save gap has passed, then
 * notifies the TargetListener. Achievement is kept both in memory and in StepCounterHelper, and it
 * flips either way when the count or target crosses the threshold. correctTodaySteps lets an
 * outside count raise the day's total.
 */
package com.solsator.fitzero.component.running.helper;

import android.util.Log;

import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;

import java.util.Calendar;

public class SCTodayTargetDelegate implements SCManager.SCListener {

    /** 最近一次刷新数据库的时间（每隔一段时间刷新一次数据库） */
    private long mLatestUpdateDataTime;

    /** 计步工具 */
    private StepCounterHelper mStepCounterHelper;

    /** 每日目标步数 */
    private int mCurrentTargetStepCount;

    /** 判断每日步数是否已经达成目标 */
    private boolean mAchieveTarget;

    /** 记录上一次步数（将这一次的增量数据加到今日步数总数中） */
    private int mLatestSteps;

    /** 公开 API 提供给其他组件使用的目标监听器 */
    private TargetListener mTargetListener;

    /** 记录当前计步数据属于哪一天 */
    private java.util.Calendar mCurrentRecordDate;

    /** 每 10s 更新一次数据库，避免太频繁的刷新数据库 */
    private static final int UPDATE_DB_INTERVAL = 1 * 10 * 1000;

    /** 计步器 */
    private SCManager mSCManager;

    /** 今日步数总数 */
    private int mTodaySteps;

    /** 最近一次回调 Listener 时的今日步数，未变化时不重复回调 */
    private int mLatestCallbackTodaySteps = -1;

    /** 最近一次步数回调传入的步数 */
    private int mAppendSteps;

    /**
     * Latest session total from SCManager; updateTodaySteps compares it with mLatestSteps to find
     * new steps.
     */
    private int mSteps;

    SCTodayTargetDelegate(SCManager scManager) {
        mSCManager = scManager;
        // Registering here means updates start flowing once the step manager runs, even before a
        // TargetListener is set.
        scManager.addListener(this);
        initData();
    }

    private void initData() {
        mStepCounterHelper = new StepCounterHelper();
        mCurrentTargetStepCount = mStepCounterHelper.getTargetStepCount();
        // A stored achieved flag counts only when there is a positive target.
        mAchieveTarget = mStepCounterHelper.isAchieveStepTarget() && mCurrentTargetStepCount > 0;
        mCurrentRecordDate = java.util.Calendar.getInstance();
        // Saved steps are restored only if they were recorded today, otherwise the day starts at
        // zero; the max keeps the larger value, and at this point mTodaySteps is still 0.
        if (CalendarUtils.isInToday(mStepCounterHelper.getLatestStepDate())) {
            int todaySavedSteps = mStepCounterHelper.getTodaySteps();
            mTodaySteps = Math.max(todaySavedSteps, mTodaySteps);
        } else {
            mTodaySteps = 0;
        }
        Log.d("stepdev", "initData: mTodaySteps = " + mTodaySteps);
        // Stamps today as the latest step date, so a restart later the same day restores this
        // count.
        mStepCounterHelper.updateLatestStepDate();
    }

    public boolean isAchieveTarget() {
        return mAchieveTarget;
    }

    private void setAchieveTarget(boolean achieveTarget) {
        this.mAchieveTarget = achieveTarget;
        mStepCounterHelper.setAchieveStepTarget(achieveTarget);
    }

    public void correctTodaySteps(int todaySteps) {
        // Zero and negative corrections are ignored.
        if (todaySteps > 0) {
            if (!resetDataIfDateChange()) {
                int lastSavedSteps = mStepCounterHelper.getTodaySteps();
                // On the same day a correction can only raise the total: with 5000 in memory and
                // 5200 saved, 5100 is ignored and 5300 is taken.
                if (todaySteps > mTodaySteps && todaySteps > lastSavedSteps) {
                    mTodaySteps = todaySteps;
                    triggerStepChange();
                    saveData();
                }
            } else {
                // After a day change the corrected value replaces the freshly reset count
                // outright.
                mTodaySteps = todaySteps;
                triggerStepChange();
                saveData();
            }
        }
    }

    /**
     * 获取最新的计步总数
     */
    public int getTodaySteps() {
        return Math.max(mTodaySteps, 0);
    }

    public void setTargetListener(TargetListener targetListener) {
        mTargetListener = targetListener;
        // Forces an update right away, so a newly attached listener gets the current numbers.
        triggerListener();
    }

    public void triggerListener() {
        // A time of -1 makes the next updateTodaySteps save to storage regardless of the
        // ten-second gap.
        mLatestUpdateDataTime = -1;
        mSCManager.triggerDelegate();
    }

    /**
     * 设置每日目标步数
     */
    public boolean setTargetStepCount(int targetStepCount) {
        boolean result = false;
        if (mStepCounterHelper.setTargetStepCount(targetStepCount)) {
            if (mTargetListener != null) {
                mTargetListener.onTargetChange(targetStepCount);
            }

            // Raising the target above today's count withdraws achievement before progress is
            // recalculated.
            if (mAchieveTarget && mTodaySteps < targetStepCount) {
                setAchieveTarget(false);

                if (mTargetListener != null) {
                    mTargetListener.onUnAchieveTarget();
                }
            }
            mCurrentTargetStepCount = targetStepCount;
            triggerProgressChangedIfNecessary();

            result = true;
        }
        return result;
    }

    /**
     * 得到当前设置的目标步数
     */
    public int getTargetStepCount() {
        return mCurrentTargetStepCount;
    }

    /**
     * 清除历史数据
     */
    public void clearAll() {
        LogUtils.d("stepdev", "clearAll: ");
        mStepCounterHelper.clearAll();
    }

    public float getProgress() {
        float progressPercent = 0;
        if (mCurrentTargetStepCount > 0) {
            // Not capped at 1: 9000 steps against an 8000 target gives 1.125, and with no positive
            // target the result is 0.
            progressPercent = (float) mTodaySteps / mCurrentTargetStepCount;
        }
        return progressPercent;
    }

    private boolean resetDataIfDateChange() {
        boolean recordDateChanged = false;
        // Fires once per new day: the record date moves to now, the SCManager session total and
        // today's count go to zero, and the new date is stored.
        if (mCurrentRecordDate != null && !CalendarUtils.isToday(mCurrentRecordDate)) {
            mCurrentRecordDate = CalendarUtils.getCalendar(System.currentTimeMillis());
            mSCManager.resetSteps();
            mTodaySteps = 0;
            recordDateChanged = true;
            mStepCounterHelper.updateLatestStepDate();
        }
        return recordDateChanged;
    }

    @Override
    public void onDurationChanged(int currTotalDuration) {
        // The step total is unchanged here, so on each timer tick this mainly runs the date check
        // and the periodic save.
        updateTodaySteps();
    }

    @Override
    public void onStepChange(int totalSteps) {
        mSteps = totalSteps;
        mAppendSteps = totalSteps;
        updateTodaySteps();
    }

    private void updateTodaySteps() {
        long now = System.currentTimeMillis();
        boolean dataChanged = resetDataIfDateChange();

        // 按照时间间隔去判断是否存储数据库 避免消耗过多的性能
        if (now - mLatestUpdateDataTime > UPDATE_DB_INTERVAL || now - mLatestUpdateDataTime < 0) {
            mLatestUpdateDataTime = now;
            dataChanged = true;
        }

        int totalSteps = mSteps; // current step
        // Only growth is added: a session total going from 100 to 120 adds 20, while a drop adds
        // nothing and just lowers the baseline to the new total.
        int newAppendSteps = totalSteps - mLatestSteps;
        mLatestSteps = totalSteps;
        if (newAppendSteps > 0) {
            // 只累加这一次相对于上一次的增量值
            mTodaySteps += newAppendSteps;
        }
        // Saves when the day was reset, when more than 10000 ms have passed since the last save,
        // or when the clock moved backwards.
        if (dataChanged) {
            saveData();
        }
        triggerStepChange();
    }

    private void triggerStepChange() {
        // Skipped when today's count has not changed since the last callback; the starting value
        // of -1 lets the first call through.
        if (mTargetListener != null
            && mTodaySteps != mLatestCallbackTodaySteps) {
            mLatestCallbackTodaySteps = mTodaySteps;
            mTargetListener.onStepChange(mAppendSteps, mTodaySteps);
        }
        triggerProgressChangedIfNecessary();
    }

    private void saveData() {
        if (mStepCounterHelper != null) {
            mStepCounterHelper.saveTodaySteps(mTodaySteps);
        }
    }

    private void triggerProgressChangedIfNecessary() {
        // Without a positive target, no progress or achievement callbacks are made.
        if (mCurrentTargetStepCount > 0) {
            float currentProgress = (float) mTodaySteps / mCurrentTargetStepCount;
            // Progress is reported on every call until the target is reached; once the target is
            // reached, progress is reported again only when the count falls back below it.
            if (!mAchieveTarget) {
                if (mTargetListener != null) {
                    mTargetListener.onProgress(mAppendSteps, mTodaySteps, currentProgress);
                }
                // Reaching the target exactly counts: 8000 of 8000 gives progress 1.0 and fires
                // onAchieveTarget once, after the count is saved.
                if (mTodaySteps >= mCurrentTargetStepCount) {
                    mAchieveTarget = true;
                    mStepCounterHelper.setAchieveStepTarget(true);
                    saveData();
                    if (mTargetListener != null) {
                        mTargetListener.onAchieveTarget();
                    }
                }
            } else {
                if (mTodaySteps < mCurrentTargetStepCount) {
                    setAchieveTarget(false);
                    if (mTargetListener != null) {
                        mTargetListener.onUnAchieveTarget();
                        mTargetListener.onProgress(mAppendSteps, mTodaySteps, currentProgress);
                    }
                }
            }
        }
    }

    interface TargetListener {

        void onTargetChange(int targetStepCount);

        void onAchieveTarget();

        void onUnAchieveTarget();

        void onStepChange(int appendSteps, int todaySteps);

        void onProgress(int appendSteps, int todaySteps, float progressPercent);

    }

}
