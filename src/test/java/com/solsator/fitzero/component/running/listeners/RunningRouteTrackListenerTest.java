/*
 * Feeds a RunningRouteTrackListener step counts and two GPS fixes, and records the latest
 * distance, calorie and real-time pace from its callbacks. Steps come first, then the fixes, then
 * more steps, so the test sees the switch from step distance to GPS distance. The pace is read
 * only after the main looper is idled.
 */
package com.solsator.fitzero.component.running.listeners;

import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.solsator.fitzero.component.running.helper.SportAnalyser;
import com.solsator.fitzero.data.bean.model.RunningTracePoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A run's distance comes from the steps until the GPS is reliable, then from the fixes alone; the
 * calories follow the distance and the real-time pace follows the speed of the fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningRouteTrackListenerTest {

    /**
     * These hold the latest values the listener reported; the other callbacks are left empty
     * because nothing reads them.
     */
    private float distance;
    private float calorie;
    private int realTimePace;

    private final RunningRouteTrackListener listener = new RunningRouteTrackListener(new SportAnalyser.Builder().build(), 2000) {
        @Override public void onDistanceChange(float d) { distance = d; }
        @Override public void onCalorieChange(float c) { calorie = c; }
        @Override public void onRealTimePaceChanged(int pace) { realTimePace = pace; }
        @Override public void onAveragePaceChanged(int pace) { }
        @Override public void onLocationChanged(AMapLocation location, boolean gpsReliable, boolean newRouteStart, String msg) { }
        @Override public void onCacheRoute(List<List<RunningTracePoint>> segments) { }
        @Override public void onStart() { }
        @Override public void onPause() { }
        @Override public void onResume() { }
        @Override public void onStop() { }
    };

    /**
     * Each fix has 10 m accuracy and a speed of 3 m/s at a fixed longitude, so only the latitude
     * moves. A change of 0.0001 degrees of latitude is about 11 m.
     */
    private static AMapLocation fix(double latitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(116.4);
        location.setAccuracy(10);
        location.setSpeed(3);
        return location;
    }

    @Test
    public void distanceComesFromStepsUntilTheGpsIsReliableThenFromTheFixes() {
        // 100 steps at 0.6 m make 60 m, and the calorie line works out as 1.05 × 60 × 0.06 = 3.78.
        listener.onStepChange(100);
        assertEquals("0.6 m a step", 60f, distance, 0.01f);
        assertEquals("1.05 x 60 kg x 0.06 km", 3.78f, calorie, 0.01f);

        AMapLocation first = fix(39.9);
        // A null previous location marks the first fix.
        listener.onLocationChanged(null, first);
        AMapLocation second = fix(39.9001);
        listener.onLocationChanged(first, second);
        // The 60 m from steps is kept, and the distance between the two fixes is added to it.
        assertEquals(60f + first.distanceTo(second), distance, 0.01f);

        listener.onStepChange(200);
        assertEquals("steps add nothing while the GPS is reliable", 60f + first.distanceTo(second), distance, 0.01f);

        // 1000 m at 3 m/s takes 333.3 s, which is kept as 333.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 m/s is 333 s a km", 333, realTimePace);
    }
}
