package com.solsator.fitzero.component.running.listeners;

import com.amap.api.location.AMapLocation;
import com.solsator.fitzero.data.bean.model.RunningTracePoint;

import java.util.List;

/**
 * Gets filtered route results: fixes with reliability flags, distance in metres, paces in s/km,
 * calories and cached segments.
 */
public interface RouteTrackListener extends DurationChangeListener, StepChangeListener {

    /**
     * 地图位置变化接口回调
     *
     * @param mapLocation      位置信息
     * @param gpsReliable      该定位点是否有效
     * @param newRouteStart    是否是新的行走路线的起点
     * @param currentStateDesc 当前跑步状态，用于监控的字符串描述
     */
    void onLocationChanged(AMapLocation mapLocation, boolean gpsReliable, boolean newRouteStart,
                           String currentStateDesc);

    /**
     * 运行距离发生变化接口回调
     *
     * @param distance 当前运行距离，单位 m
     */
    void onDistanceChange(float distance);

    /**
     * 运行配速发生变化接口回调
     *
     * @param pace 当前配速，单位 s/km
     */
    void onAveragePaceChanged(int pace);

    /**
     * 运行当前配速发生变化接口回调
     *
     * @param pace 当前配速，单位 s/km
     */
    void onRealTimePaceChanged(int pace);

    /**
     * 运行消耗卡路里发生变化接口回调
     *
     * @param calorie 当前消耗卡路里
     */
    void onCalorieChange(float calorie);

    /**
     * 缓存用户跑步路线的位置信息
     * @param segments segments
     */
    void onCacheRoute(List<List<RunningTracePoint>> segments);
}
