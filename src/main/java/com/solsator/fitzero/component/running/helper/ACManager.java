package com.solsator.fitzero.component.running.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.solsator.fitzero.component.running.listeners.StepChangeListener;

/**
 * Counts steps from the accelerometer where the device has no step detector: a step is a peak of
 * the acceleration's magnitude that rises at least {@link #STEP_THRESHOLD} above the valley
 * before it, at least {@link #MIN_STEP_INTERVAL} ms after the last step. Each step is handed to
 * {@link #stepsDelegate} as one step.
 */
class ACManager implements SensorEventListener {

    private static final float STEP_THRESHOLD = 2.0f;
    private static final long MIN_STEP_INTERVAL = 250;

    StepChangeListener stepsDelegate;

    private final SensorManager mSensorManager;
    private final Sensor mSensor;

    private float mLastMagnitude;
    private float mValley = Float.MAX_VALUE;
    private boolean mRising;
    private long mLastStepTime;

    ACManager(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    void start() {
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        onMagnitude((float) Math.sqrt(x * x + y * y + z * z), event.timestamp / 1000000L);
    }

    void onMagnitude(float magnitude, long timeInMillis) {
        if (magnitude > mLastMagnitude) {
            mRising = true;
        } else if (magnitude < mLastMagnitude) {
            if (mRising && mLastMagnitude - mValley >= STEP_THRESHOLD
                    && timeInMillis - mLastStepTime >= MIN_STEP_INTERVAL) {
                mLastStepTime = timeInMillis;
                if (stepsDelegate != null) {
                    stepsDelegate.onStepChange(1);
                }
            }
            if (mRising) {
                mValley = magnitude;
            }
            mRising = false;
            mValley = Math.min(mValley, magnitude);
        }
        mLastMagnitude = magnitude;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
