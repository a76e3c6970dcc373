/*
 * Tracks device heading from the orientation sensor and turns it into a rotation angle for a map
 * marker, adjusted for screen rotation and the current map bearing. Readings are limited to one
 * every 100 ms and ignored when the heading moved less than 3 degrees. Accepted readings rotate
 * the marker and notify the listener. setMapBearing shifts the marker and stored angle by the
 * change in bearing, so sensor and map rotations combine.
 */
package com.solsator.fitzero.component.running.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * 用于获取设备方向角度。
 */
public class SensorEventHelper implements SensorEventListener {
    /**
     * Minimum milliseconds between accepted readings.
     */
    private static final int TIME_SENSOR = 100;
    private long mLastTime = 0;
    private Context mContext;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Last angle applied to the marker, in degrees, combining heading and map bearing.
     */
    private float mAngle;
    /**
     * Last accepted heading folded into (-180, 180], used for the 3 degree skip.
     */
    private float mHeading;
    private float mMapBearing;
    private Marker mMarker;
    private OnRotationChangeListener mRotationChangeListener;

    public SensorEventHelper(Context context) {
        mContext = context;
        // get sensor manager
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }


    /**
     * register the sensor listener
     *
     */
    public void registerSensorListener() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * unregister the sensor listener
     *
     */
    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    public void setCurrentMarker(Marker marker) {
        this.mMarker = marker;
    }

    public Marker getCurrentMarker() {
        return this.mMarker;
    }

    public void setMapBearing(float bearing) {
        // Only the change from the previous bearing is applied; going from 10 to 25 rotates the
        // marker and the stored angle by 15.
        float rotateAngle = bearing - mMapBearing;
        if (mMarker != null) {
            mMarker.setRotateAngle(mMarker.getRotateAngle() + rotateAngle);
        }
        mAngle += rotateAngle;
        if (mRotationChangeListener != null) {
            mRotationChangeListener.onRotationChange(mAngle);
        }
        mMapBearing = bearing;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // mLastTime moves only on accepted readings, so skipped small changes do not delay the
        // next accepted one.
        if (System.currentTimeMillis() - mLastTime < TIME_SENSOR) {
            return;
        }
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                float x = event.values[0];
                // Example: a raw 350 with the screen at 90 gives 440 % 360 = 80, while a raw 300
                // with no rotation stays 300 and is folded to -60 below.
                x = (x + getScreenRotationOnPhone(mContext)) % 360;
                if (x > 180) {
                    x -= 360;
                } else if (x < -180) {
                    x += 360;
                }
                // Skips the reading when it lies within 3 degrees of the last accepted heading.
                if (Math.abs(mHeading - x) < 3) {
                    break;
                }

                // A NaN reading fails the 3 degree test, so it gets here and is stored as 0.
                if (Float.isNaN(x)) {
                    x = 0;
                }
                mHeading = x;
                mAngle = x;
                // The heading is mirrored and offset by the map bearing: heading 30 with bearing 0
                // gives 330.
                mAngle = (360f - mAngle) + mMapBearing;
                if (mMarker != null) {
                    mMarker.setRotateAngle(mAngle);
                }
                if (mRotationChangeListener != null) {
                    mRotationChangeListener.onRotationChange(mAngle);
                }
                mLastTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * 获取屏幕旋转角度
     */
    public static int getScreenRotationOnPhone(Context context) {
        final Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;

            case Surface.ROTATION_90:
                return 90;

            case Surface.ROTATION_180:
                return 180;

            case Surface.ROTATION_270:
                // ROTATION_270 is reported as -90 rather than 270; the two are the same angle
                // modulo 360.
                return -90;
        }
        return 0;
    }

    public void setRotationChangeListener(
            OnRotationChangeListener rotationChangeListener) {
        this.mRotationChangeListener = rotationChangeListener;
    }

    public interface OnRotationChangeListener {

        void onRotationChange(float rotation);
    }
}
