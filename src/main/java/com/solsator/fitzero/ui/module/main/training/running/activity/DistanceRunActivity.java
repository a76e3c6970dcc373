/*
 * Runs a distance-goal outdoor run on top of OutDoorRunBaseActivity. The target distance arrives
 * as a float intent extra, is read once in initData, and drives both the progress ring and the
 * isAchieveTarget check. The base class feeds distance and duration into updateDistanceUI,
 * updateDurationUI, canSpeak and onSpeak. canSpeak and onSpeak share mSpeakDistance, the last
 * whole kilometre announced, so onSpeak must follow a true canSpeak to advance it. The static
 * start helpers build the intent and hand it to the base class launchers, and the lifecycle
 * overrides report each event to the NBS agent under the class name before calling super.
 */
package com.solsator.fitzero.ui.module.main.training.running.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Describe:距离跑
 */
@NBSInstrumented
public class DistanceRunActivity extends OutDoorRunBaseActivity implements TraceFieldInterface {

    /**
     * Announcement spacing in kilometres; canSpeak floors distances to multiples of it and onSpeak
     * advances the mark by it.
     */
    private static final float SPEAK_DISTANCE_DELTA = 1f;

    /**
     * Extra key holding the target distance; initData reads it back with a 0f default when it is
     * absent.
     */
    public static final String EXTRA_TARGET_DISTANCE = "distance";

    private float mTargetDistanceInMeter;

    /**
     * Kilometre mark most recently announced, compared with the live distance in canSpeak.
     */
    private float mSpeakDistance;

    /**
     * 计划开始，需要重建
     *
     */
    public static void startRecreate(Context context, float targetDistanceInMeter){
        // Unlike start, this path does not reject a non-positive target before launching.
        Intent intent = getIntent(context, targetDistanceInMeter);
        startRecreate(context, intent);
    }

    public static void start(Context context, float targetDistanceInMeter, View shareElement) {
        // Rejects zero or negative targets with a toast and launches nothing.
        if (targetDistanceInMeter <= 0) {
            Toast.makeText(context, "目标距离必须大于0", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = getIntent(context, targetDistanceInMeter);
        start(context, intent, shareElement);
    }

    public static Intent getIntent(Context context, float targetDistanceInKM) {
        Intent intent = new Intent(context, DistanceRunActivity.class);
        intent.putExtra(EXTRA_TARGET_DISTANCE, targetDistanceInKM);
        return intent;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Falls back to 0f when the extra is missing.
        mTargetDistanceInMeter = getIntent().getFloatExtra(EXTRA_TARGET_DISTANCE, 0f);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Divides by 1000 for display, so a 5000 target shows as "5.0" followed by the kilometre
        // string.
        String distanceInMeterString = String.valueOf(mTargetDistanceInMeter / 1000.0f);
        String targetValue = getString(R.string.kilometre);
        mRunningProgressView.setVisibility(View.VISIBLE);
        mRunningProgressView.setText(String.format("%s %s", distanceInMeterString, targetValue));
        mTitle.setSubText(R.string.distance_km);
        mTvDurationOrDistance.setSubText(R.string.spend_time);
        mTvDurationOrDistance.setMainTextViewTopDrawable(R.drawable.ic_duration);
    }

    @Override
    protected void updateDistanceUI(float distanceInKm) {
        // Progress is current metres over target metres, e.g. 2.5 km against a 5000 target gives
        // 0.5.
        mTitle.setMainText(getDistanceFormatString(distanceInKm));
        // 显示在小圈圈里面
        mRunningProgressView.setProgress((distanceInKm * 1000) / mTargetDistanceInMeter);
    }

    @Override
    protected void updateDurationUI(int duration) {
        mTvDurationOrDistance.setMainText(TimeUtils.formatTiming(duration));
    }

    // 判断是否可以播放语音播报——跑步 1000 米一次。
    @Override
    protected boolean canSpeak(float distanceKm, int durationSecond) {
        // Floors the distance to a whole kilometre: the int cast truncates, so 3.4 km gives 3.0
        // with the 1f step.
        float adjacentSpeakDistance = ((int) (distanceKm) / SPEAK_DISTANCE_DELTA) * SPEAK_DISTANCE_DELTA;
        // On a cache-distance trigger from the base class, the announced mark is resynchronised to
        // the floored distance.
        if (isCacheDistanceTrigger()) {
            mSpeakDistance = adjacentSpeakDistance;
        }
        // 到达目标距离时，更新 mSpeakDistance
        if (adjacentSpeakDistance*1000 == mTargetDistanceInMeter){
            // With a 5000 target, any distance from 5.0 to 5.999 km pins the mark at 5, so the
            // check below stays false until 6 km.
            mSpeakDistance = adjacentSpeakDistance;
        }

        // True once the distance is a full step past the last mark, e.g. mark 2 and distance 3.05
        // give 1.05, so it returns true.
        if ((distanceKm - mSpeakDistance) >= SPEAK_DISTANCE_DELTA) {
            return true;
        }
        return false;
    }

    @Override
    protected void onSpeak(float distanceKm, int durationSecond) {
        // Advances the mark before speaking so the spoken value is the kilometre just passed; in
        // the example above it becomes 3.
        mSpeakDistance += SPEAK_DISTANCE_DELTA;
        mTtsManager.speak(mSpeakDistance, durationSecond);
    }

    public boolean isAchieveTarget(float distanceKm, int durationSecond) {
        // Compares in metres: 4.999 km against 5000 is false, 5.0 km is true.
        return (distanceKm * 1000) >= mTargetDistanceInMeter;
    }

    public float getTargetValue() {
        return mTargetDistanceInMeter;
    }

    @Override
    protected String getRunningTypeString() {
        return "距离跑";
    }

    @Override
    protected int getRunningType() {
        // Type code 1 for distance runs; FreeRunActivity returns 0.
        return 1;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the post-create event to the NBS trace engine under the runtime class name
        // before the normal lifecycle work.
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
        // Tells the NBS state monitor the activity started, before super.onStart runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
