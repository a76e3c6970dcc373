/*
 * Runs an outdoor run whose goal is a duration. The target duration in seconds travels in the
 * intent extra, and the screen shows elapsed time as the main title, a progress bar toward the
 * target and distance in the second field. initData reads the target and initView then uses it for
 * the progress label, so that order matters. canSpeak and onSpeak share mSpeakDuration as a
 * baseline, so voice updates come in 600-second steps. isAchieveTarget reports success once
 * elapsed time reaches the target.
 */
package com.solsator.fitzero.ui.module.main.training.running.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TimeRunActivity extends OutDoorRunBaseActivity implements TraceFieldInterface {

    public static final String EXTRA_TARGET_TIME = "time";
    /**
     * Seconds between voice updates; canSpeak also uses it to round durations down to a 600-second
     * mark.
     */
    private static final int SPEAK_DURATION_DELTA = 600;

    /**
     * Goal duration in seconds, read from the intent. If the extra is missing it is 0, and the
     * float division in updateDurationUI then gives Infinity, or NaN at duration 0.
     */
    private int mTargetTimeInSecond;

    /**
     * Duration in seconds covered by the last voice update; onSpeak advances it and canSpeak may
     * reset it.
     */
    private int mSpeakDuration;

    /**
     * Builds the same intent as start but skips the positive-target check.
     */
    public static void startRecreate(Context context, int targetTimeInSecond) {
        Intent intent = getIntent(context, targetTimeInSecond);
        OutDoorRunBaseActivity.startRecreate(context, intent);
    }

    public static void start(Context context, int targetTimeInSecond, View shareElement) {
        // A zero or negative target is refused with a toast and nothing is launched.
        if (targetTimeInSecond <= 0) {
            Toast.makeText(context, "目标时间必须大于0", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = getIntent(context, targetTimeInSecond);
        intent.putExtra(EXTRA_TARGET_TIME, targetTimeInSecond);
        OutDoorRunBaseActivity.start(context, intent, shareElement);
    }

    public static Intent getIntent(Context context, int targetTimeInSecond) {
        Intent intent = new Intent(context, TimeRunActivity.class);
        intent.putExtra(EXTRA_TARGET_TIME, targetTimeInSecond);
        return intent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTargetTimeInSecond = getIntent().getIntExtra(EXTRA_TARGET_TIME, 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Shows the target converted to minutes, followed by the localized minute unit, in the
        // progress view.
        String target = String.valueOf(TimeUtils.convertSecondToMinutes(mTargetTimeInSecond));
        String unit = getString(R.string.minute);

        mTitle.setMainTextSize(DisplayUtils.sp2px(this,110));
        //noinspection ConstantConditions
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTitle.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtils.dp2px(this, 70), 0, 0);

        mRunningProgressView.setVisibility(View.VISIBLE);
        mRunningProgressView.setText(String.format("%s %s", target, unit));

        mTitle.setSubText(R.string.spend_time);
        mTvDurationOrDistance.setSubText(R.string.distance_km);
        mTvDurationOrDistance.setMainTextViewTopDrawable(R.drawable.ic_distance);
    }

    @Override
    protected void updateDistanceUI(float distanceInKm) {
        mTvDurationOrDistance.setMainText(getDistanceFormatString(distanceInKm));
    }

    @Override
    protected void updateDurationUI(int duration) {
        mTitle.setMainText(TimeUtils.formatTiming(duration));
        // Progress is the fraction of the target elapsed. For example 900 of 1800 seconds gives
        // 0.5, and the value keeps rising past 1 once the target is exceeded.
        mRunningProgressView.setProgress(((float) duration) / mTargetTimeInSecond);
    }

    @Override
    protected boolean canSpeak(float distanceKm, int durationSecond) {
        // Integer division floors the duration to a 600-second mark, e.g. 1325 / 600 = 2, times
        // 600 = 1200.
        int tempDuration = durationSecond / SPEAK_DURATION_DELTA * SPEAK_DURATION_DELTA;
        // When the base reports isCacheDurationTrigger, the baseline jumps to the current mark.
        // durationSecond minus its floor is always under 600, so this call returns false and the
        // next update waits for the next mark.
        if (isCacheDurationTrigger()) {
            mSpeakDuration = tempDuration;
        }
        // If the floored duration equals the target exactly, the baseline moves there and this
        // call stays silent. With target 1200 and duration 1250, tempDuration is 1200 and the
        // result is false.
        if (tempDuration == mTargetTimeInSecond) {
            mSpeakDuration = tempDuration;
        }
        // For example, baseline 0 and duration 600 give true.
        return durationSecond - mSpeakDuration >= SPEAK_DURATION_DELTA;
    }

    @Override
    protected void onSpeak(float distanceKm, int durationSecond) {
        // Moves the baseline one step before speaking, so the spoken duration is the 600-second
        // mark (baseline 600 speaks 1200), not the raw elapsed seconds.
        mSpeakDuration += SPEAK_DURATION_DELTA;
        mTtsManager.speak(mSpeakDuration, distanceKm);
    }

    @Override
    public boolean isAchieveTarget(float distanceKm, int durationSecond) {
        // Inclusive comparison, so reaching the exact target second counts as achieved.
        return durationSecond >= mTargetTimeInSecond;
    }

    @Override
    public float getTargetValue() {
        return mTargetTimeInSecond;
    }

    @Override
    protected String getRunningTypeString() {
        return "时长跑";
    }

    @Override
    protected int getRunningType() {
        return 2;
    }

    /**
     * Reports lifecycle events to the monitoring agent under the class name, before delegating to
     * the framework.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
