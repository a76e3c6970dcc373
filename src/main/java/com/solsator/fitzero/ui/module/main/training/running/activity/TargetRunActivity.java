/*
 * Adds a one-time target check to run screens: each distance or duration update asks the subclass
 * whether the current values meet its goal, and the first time they do, onAchieveTarget fires.
 */
package com.solsator.fitzero.ui.module.main.training.running.activity;

public abstract class TargetRunActivity extends RunBaseActivity {

    /**
     * Latch set on the first success; the shown code never clears it, so onAchieveTarget fires at
     * most once per instance.
     */
    private boolean mAchievedTarget;

    @Override
    public void onDistanceChange(float distanceKm) {
        triggerOnAchieveTargetIfNecessary();
    }

    @Override
    public void onDurationChanged(int duration) {
        triggerOnAchieveTargetIfNecessary();
    }

    // 只有之前没有完成目标、这一次完成了，才会去触发 onAchieveTarget
    private void triggerOnAchieveTargetIfNecessary() {
        if (!mAchievedTarget && isAchieveTarget(getCurrentDistance(), getCurrentDuration())) {
            mAchievedTarget = true;
            onAchieveTarget();
        }
    }

    protected abstract void onAchieveTarget();

    /**
     * 判断是否达成目标
     *
     * @return 是否达成目标
     */
    public abstract boolean isAchieveTarget(float distanceKm, int durationSecond);

    /**
     * 返回目标值
     */
    public abstract float getTargetValue();
}
