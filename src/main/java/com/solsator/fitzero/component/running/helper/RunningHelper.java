/*
 * Static helpers for drawing and restoring runs on an AMap map. They take a journey stored as
 * segments of RunningTracePoint and derive its start and end points, bounding box, centre,
 * kilometre markers, and a polyline whose colours follow the pace. They also convert map types
 * between server strings and AMap constants. They read the running preferences off the main thread
 * to learn whether the last run ended abnormally, and build an Intent to restart that run.
 */
package com.solsator.fitzero.component.running.helper;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.AppUtils;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.RunningTracePoint;
import com.solsator.fitzero.ui.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class RunningHelper {

    /**
     * One shared evaluator serves every colour blend in getPaceMappingColor.
     */
    private static ArgbEvaluator sArgbEvaluator = new ArgbEvaluator();

    private static final int TAKE_POINT_INTERVAL = 4;
    private static final int SLOW_PACE = 780;           // 慢速跑配速 == 13 （分钟/公里）
    private static final int MID_LEVEL_PACE = 420;      // 中速跑配速 == 7 （分钟/公里）
    /**
     * 360 seconds per kilometre, the span over which the colour moves from MID_PACE_COLOR to
     * SLOW_PACE_COLOR.
     */
    private static final int INTERVAL_BETWEEN_MID_AND_SLOW = SLOW_PACE - MID_LEVEL_PACE;

    private static final int SLOW_PACE_COLOR = 0xFF50BA6F;
    private static final int MID_PACE_COLOR = 0xFFFFD86A;
    private static final int FAST_PACE_COLOR = 0xFFDD4B39;

    /**
     * Map types as the server stores them. The two conversion methods below map these strings to
     * AMap constants and back.
     */
    private static final String MAP_TYPE_NORMAL = "0";
    private static final String MAP_TYPE_SATELLITE = "1";
    private static final String MAP_TYPE_NIGHT = "2";

    private RunningHelper() {
    }

    /**
     * 获取跑步路线的起始点
     *
     * @param routePoints 跑步路线
     * @return 起始点
     */
    public static LatLng getFirstLatLng(List<List<RunningTracePoint>> routePoints) {
        // Returns null when the journey is null or empty or its first segment is empty.
        LatLng firstLatLng = null;
        if (routePoints != null && !routePoints.isEmpty()) {
            List<RunningTracePoint> firstPath = routePoints.get(0);
            if (firstPath.size() != 0) {
                RunningTracePoint firstPoint = firstPath.get(0);
                firstLatLng = new LatLng(firstPoint.getLatitude(), firstPoint.getLongitude());
            }
        }
        return firstLatLng;
    }

    /**
     * 获取跑步路线的结束点
     *
     * @param routePoints 跑步路线
     * @return 结束点
     */
    public static LatLng getEndLatLng(List<List<RunningTracePoint>> routePoints) {
        // Returns null when the journey is null, empty, or its first or last segment is empty. Otherwise
        // it returns the last point of the last segment.
        LatLng endLatLng = null;
        if (routePoints != null && !routePoints.isEmpty()) {
            List<RunningTracePoint> firstPath = routePoints.get(0);
            if (firstPath.size() != 0) {
                List<RunningTracePoint> lastPath = routePoints.get(routePoints.size() - 1);
                if (lastPath.size() != 0) {
                    RunningTracePoint lastPoint = lastPath.get(lastPath.size() - 1);
                    endLatLng = new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude());
                }
            }
        }
        return endLatLng;
    }

    /**
     * 根据经纬度范围获取四边形区域
     *
     * @param rectPoint 最小纬度、最大纬度、最小经度、最大经度
     * @return 区域
     */
    public static LatLngBounds getLatLngBounds(double[] rectPoint) {
        // Returns null unless the array holds exactly four values. The builder includes all four
        // corners, so the result spans exactly from minLat to maxLat and from minLng to maxLng.
        LatLngBounds latLngBounds = null;
        if (rectPoint != null && rectPoint.length == 4) {
            double minLat = rectPoint[0];
            double maxLat = rectPoint[1];
            double minLng = rectPoint[2];
            double maxLng = rectPoint[3];
            LatLng latLngLeftUp = new LatLng(maxLat, minLng);// 左上方点
            LatLng latLngLeftDown = new LatLng(minLat, minLng);// 左下方点
            LatLng latLngRightUp = new LatLng(maxLat, maxLng);// 右上方点
            LatLng latLngRightDown = new LatLng(minLat, maxLng);// 右下方点
            LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            latLngBoundsBuilder.include(latLngLeftUp).include(latLngLeftDown);
            latLngBoundsBuilder.include(latLngRightUp).include(latLngRightDown);
            latLngBounds = latLngBoundsBuilder.build();
        }
        return latLngBounds;
    }

    /**
     * 获取四边形区域中心点
     *
     * @param rectPoint 最小纬度、最大纬度、最小经度、最大经度
     * @return 中心点
     */
    public static LatLng getCenter(double[] rectPoint) {
        LatLng center = null;
        if (rectPoint != null && rectPoint.length == 4) {
            double minLat = rectPoint[0];
            double maxLat = rectPoint[1];
            double minLng = rectPoint[2];
            double maxLng = rectPoint[3];
            // Plain midpoint: for example {30, 32, 120, 122} gives (31, 121).
            center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        }
        return center;
    }

    /**
     * 获取运动路线的经纬度范围
     *
     * @param runningJourney 运动路线
     * @return 最小纬度、最大纬度、最小经度、最大经度
     */
    public static double[] getBoundsLatLng(List<List<RunningTracePoint>> runningJourney) {
        // A bound still at 0.0 counts as unset, so the first point fills all four bounds and later
        // points only widen them. If every segment is empty, the result is {0, 0, 0, 0}.
        double[] bounds = null;
        if (runningJourney != null && !runningJourney.isEmpty()) {
            int journeysSize = runningJourney.size();
            double minLat = 0.0d;
            double maxLat = 0.0d;
            double minLng = 0.0d;
            double maxLng = 0.0d;
            for (int i = 0; i < journeysSize; i++) {
                List<RunningTracePoint> runningPoints = runningJourney.get(i);
                int pointsSize = runningPoints.size();
                for (int j = 0; j < pointsSize; j++) {
                    LatLng latLng = runningPoints.get(j).getLatLng();
                    if (minLat == 0.0d || minLat > latLng.latitude) {
                        minLat = latLng.latitude;
                    }
                    if (maxLat == 0.0d || maxLat < latLng.latitude) {
                        maxLat = latLng.latitude;
                    }
                    if (minLng == 0.0d || minLng > latLng.longitude) {
                        minLng = latLng.longitude;
                    }
                    if (maxLng == 0.0d || maxLng < latLng.longitude) {
                        maxLng = latLng.longitude;
                    }
                }
            }
            bounds = new double[]{minLat, maxLat, minLng, maxLng};
        }
        return bounds;
    }

    /**
     * 根据运动路线获取每公里路点
     *
     * @param runningJourney 运动路线
     * @return 每公里路点
     */
    public static List<LatLng> getKilometerPointLatLng(List<List<RunningTracePoint>> runningJourney) {
        // Keeps every point whose kilometre number is non-zero, in journey order. The result is
        // null only for a null or empty journey; otherwise it may be an empty list.
        List<LatLng> oneKilometerPoints = null;
        if (runningJourney != null && !runningJourney.isEmpty()) {
            oneKilometerPoints = new ArrayList<>();
            for (List<RunningTracePoint> tracePoints : runningJourney) {
                for (RunningTracePoint tracePoint : tracePoints) {
                    if (tracePoint.getKilometerNum() != 0) {
                        LatLng latLng = new LatLng(tracePoint.getLatitude(), tracePoint.getLongitude());
                        oneKilometerPoints.add(latLng);
                    }
                }
            }
        }
        return oneKilometerPoints;
    }

    /**
     * 根据起点，中间点，终点绘制【渐变】跑步线
     * 配速映射颜色：绿、黄、红
     *
     * @param routePoints 运动路点
     * @param lineWidth   线宽
     * @return 跑步路线
     */
    public static PolylineOptions getRunningRoutePolyline(List<RunningTracePoint> routePoints, int lineWidth) {
        PolylineOptions polyline = null;
        if (routePoints != null && !routePoints.isEmpty()) {
            int tracePointsSize = routePoints.size();
            // Pace is sampled at point 0 and then at every fifth point (indices 4, 9, 14 and so
            // on). For 12 points, routePointSize is 12 / 5 = 2, so the samples are p0, p4 and p9.
            List<RunningTracePoint> runningTracePoints = new ArrayList<>(tracePointsSize / 5 + 1);
            runningTracePoints.add(routePoints.get(0));
            int routePointSize = tracePointsSize / 5;
            for (int i = 0; i < routePointSize; i++) {
                runningTracePoints.add(routePoints.get(i * 5 + 4));
            }
            List<Integer> colors = new ArrayList<>(tracePointsSize);
            List<LatLng> latLngs = new ArrayList<>(tracePointsSize);
            // Every original point stays on the line with its own colour. Only the pace is taken
            // from the samples.
            for (int i = 0; i < tracePointsSize; i++) {
                int pointNo = i / 5;
                float startPace = runningTracePoints.get(pointNo).getPace();
                float paceIncrement = 0;
                // Pace is interpolated across the five points of a group only while a next sample
                // exists up to routePointSize. In the 12-point example, points 0 to 4 blend from
                // p0's pace to p4's, points 5 to 9 from p4's to p9's, and points 10 to 11 keep a flat pace.
                if (pointNo + 1 <= routePointSize) {
                    float endPace = runningTracePoints.get(pointNo + 1).getPace();
                    paceIncrement = (endPace - startPace) / 5;
                }
                float actualPace = startPace + (i % 5) * paceIncrement;
                int aColor = getPaceMappingColor(actualPace);
                colors.add(aColor);
                latLngs.add(routePoints.get(i).getLatLng());
            }
            // With useGradient, AMap blends the colour between each pair of consecutive points
            // using colors, which runs index for index with latLngs.
            polyline = new PolylineOptions().addAll(latLngs).useGradient(true).colorValues(colors).width(lineWidth);
        }
        return polyline;
    }

    /**
     * Pace is in seconds per kilometre. At 420 or above, the colour moves from MID_PACE_COLOR
     * toward SLOW_PACE_COLOR: 600 gives (600 - 420) / 360 = 0.5, and anything from 780 up gives 1.
     * Between 0 and 420, it moves toward FAST_PACE_COLOR: 210 gives 0.5. A pace of 0 or below
     * gives SLOW_PACE_COLOR.
     */
    private static int getPaceMappingColor(float pace) {
        float fraction;
        int startColor;
        int endColor;
        if (pace >= MID_LEVEL_PACE) {
            fraction = (pace - MID_LEVEL_PACE) / INTERVAL_BETWEEN_MID_AND_SLOW;
            if (fraction > 1) {
                fraction = 1;
            }
            startColor = MID_PACE_COLOR;
            endColor = SLOW_PACE_COLOR;
        } else if (pace > 0) {
            fraction = (MID_LEVEL_PACE - pace) / MID_LEVEL_PACE;
            startColor = MID_PACE_COLOR;
            endColor = FAST_PACE_COLOR;
        } else {
            fraction = 0;
            startColor = SLOW_PACE_COLOR;
            endColor = SLOW_PACE_COLOR;
        }
        int color = (int) sArgbEvaluator.evaluate(fraction, startColor, endColor);
        return color;
    }

    /**
     * 服务器地图类型转换为AMap内地图类型
     *
     * @param mapType 地图类型
     * @return 转换后地图类型
     */
    public static int serverMapTypeToAMapType(String mapType) {
        // TextUtils.equals accepts null, so a null or unknown server value maps to
        // AMap.MAP_TYPE_NORMAL.
        int aMapType;
        if (TextUtils.equals(mapType, MAP_TYPE_NIGHT)) {
            aMapType = AMap.MAP_TYPE_NIGHT;
        } else if (TextUtils.equals(mapType, MAP_TYPE_SATELLITE)) {
            aMapType = AMap.MAP_TYPE_SATELLITE;
        } else if (TextUtils.equals(mapType, MAP_TYPE_NORMAL)) {
            aMapType = AMap.MAP_TYPE_NORMAL;
        } else {
            aMapType = AMap.MAP_TYPE_NORMAL;
        }
        return aMapType;
    }

    /**
     * 高德地图类型转换为服务器地图类型
     *
     * @param aMapType 地图类型
     * @return 转换后地图类型
     */
    public static String aMapTypeToServerMapType(int aMapType) {
        // Any AMap type other than satellite or night becomes the normal server type.
        String mServerMapType;
        if (aMapType == AMap.MAP_TYPE_SATELLITE) {
            mServerMapType = MAP_TYPE_SATELLITE;
        } else if (aMapType == AMap.MAP_TYPE_NIGHT) {
            mServerMapType = MAP_TYPE_NIGHT;
        } else {
            mServerMapType = MAP_TYPE_NORMAL;
        }
        return mServerMapType;
    }

    /**
     * Emits null when no restart is needed. The preference and service checks run before the
     * result reaches the subscriber on the main thread.
     */
    public static Observable<Intent> getRestartIntent(final Context context) {
        return Observable.just(null).map(new Func1<Object, Intent>() {
            @Override
            public Intent call(Object o) {
                return getIntent(context);
            }
        }).compose(RxSchedulers.<Intent>applyComputationToMainThreadSchedulers());
    }

    private static Intent getIntent(Context context) {
        Intent intent = null;
        // If RunningService is still running, no restart intent is built, because the run is still
        // in progress.
        boolean isServiceRun = AppUtils.isServiceRun(context, RunningService.class.getName());
        if (!isServiceRun) {
            int runningType = -1;
            float targetValue = -1;
            IPreferences runningPreference = PreferencesUtils.getRunningPreference();
            // The type and target are read only if the flag exists and is false. A missing flag
            // counts as a normal finish.
            if (runningPreference.containsKey("running_finish_normally") &&
                    !runningPreference.getBoolean("running_finish_normally", true)) {
                runningType = runningPreference.getInt("running_type", -1);
                targetValue = runningPreference.getFloat("target_value", -1);
            }
            // Both the stored type and the target must be non-negative. The -1 defaults stand for
            // a value that was never saved.
            if (runningType >= 0 && !(targetValue < 0)) {
                intent = new Intent(context, SplashActivity.class);
                intent.putExtra("running_type", runningType);
                intent.putExtra("target_value", targetValue);
                // The MAIN action and LAUNCHER category make the intent look like a normal app
                // launch, and FLAG_ACTIVITY_NEW_TASK lets it be started from a non-Activity
                // context.
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return intent;
    }

    /**
     * Delivers {runningType, targetValue} as floats when the last run did not finish normally and
     * both values are non-negative, and null otherwise. Unlike getIntent, it does not check
     * whether RunningService is running.
     */
    public static void checkRunningIsFinishNormally(final Callback<float[]> callback) {
        Observable.just(null).map(new Func1<Object, float[]>() {
            @Override
            public float[] call(Object o) {
                // A missing flag reads as true, so a fresh install reports a normal finish.
                boolean finishNormally = PreferencesUtils.getRunningPreference().getBoolean("running_finish_normally", true);
                float[] data = null;
                if (!finishNormally) {
                    int runningType = PreferencesUtils.getRunningPreference().getInt("running_type", -1);
                    float targetValue = PreferencesUtils.getRunningPreference().getFloat("target_value", -1);
                    if (runningType >= 0 && targetValue >= 0) {
                        data = new float[2];
                        data[0] = runningType;
                        data[1] = targetValue;
                    }
                }
                return data;
            }
        }).compose(RxSchedulers.<float[]>applyComputationToMainThreadSchedulers()).subscribe(
                new ActionOnSubscriber<float[]>() {
                    @Override
                    protected void success(float[] data) {
                        // The callback also receives null, so callers must handle the case where
                        // there is no unfinished run.
                        if (callback != null) {
                            callback.call(data);
                        }
                    }
                });
    }

}
