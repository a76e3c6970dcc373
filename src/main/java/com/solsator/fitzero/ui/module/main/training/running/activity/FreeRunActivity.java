/*
 * Runs an outdoor run with no goal on top of OutDoorRunBaseActivity, showing distance in the title
 * and elapsed time below it. canSpeak and onSpeak share mSpeakDistance, the last whole kilometre
 * announced, and onSpeak advances it one step after canSpeak returns true. getTargetValue reports
 * 0 since there is no target. The lifecycle overrides report to the NBS agent before delegating to
 * super.
 */
package com.solsator.fitzero.ui.module.main.training.running.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Describe: 自由跑
 */
@NBSInstrumented
public class FreeRunActivity extends OutDoorRunBaseActivity implements TraceFieldInterface {

    /**
     * Announcement spacing in kilometres.
     */
    private static final float SPEAK_DISTANCE_DELTA = 1f;


    private float mSpeakDistance;

    public static void start(Context context, View shareElement) {
        Intent intent = new Intent(context, FreeRunActivity.class);
        start(context, intent, shareElement);
    }

    /**
     * 计划开始，需要重建
     *
     */
    public static void startRecreate(Context context){
        // No extras are added because a free run needs no target.
        Intent intent = new Intent(context, FreeRunActivity.class);
        startRecreate(context, intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Edits the existing layout params in place to give the data block a 60 dp top margin,
        // converted to pixels for this screen's density.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mDataLayout.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtils.dp2px(this, 60), 0, 0);
        mTitle.setSubText(R.string.distance_km);
        mTvDurationOrDistance.setSubText(R.string.spend_time);
        mTvDurationOrDistance.setMainTextViewTopDrawable(R.drawable.ic_duration);
    }

    @Override
    protected void updateDistanceUI(float distanceInKm) {
        mTitle.setMainText(getDistanceFormatString(distanceInKm));
    }

    @Override
    protected void updateDurationUI(int duration) {
        mTvDurationOrDistance.setMainText(TimeUtils.formatTiming(duration));
    }

    // 判断是否可以播放语音播报——跑步 1000 米一次。
    @Override
    protected boolean canSpeak(float distanceKm, int durationSecond) {
        if (isCacheDistanceTrigger()) {
            // The int cast truncates, so 3.7 km resets the mark to 3.
            mSpeakDistance = (int) (distanceKm);
        }
        // Example: mark 3 and distance 4.02 give 1.02, which is at least one step, so it returns
        // true.
        if ((distanceKm - mSpeakDistance) >= SPEAK_DISTANCE_DELTA) { // 区间
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onSpeak(float distanceKm, int durationSecond) {
        // Moves the mark to the kilometre just passed, 4 in the example, and speaks it with the
        // elapsed seconds.
        mSpeakDistance += SPEAK_DISTANCE_DELTA;
        mTtsManager.speak(mSpeakDistance, durationSecond);
    }

    @Override
    protected String getRunningTypeString() {
        return "自由跑";
    }

    @Override
    protected int getRunningType() {
        // Type code 0 for free runs; DistanceRunActivity uses 1.
        return 0;
    }

    @Override
    public float getTargetValue() {
        // No target exists for a free run, so 0 is returned.
        return 0;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the post-create event to the NBS trace engine before the normal lifecycle work.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
