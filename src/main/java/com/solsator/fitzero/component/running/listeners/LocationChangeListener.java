package com.solsator.fitzero.component.running.listeners;

import com.amap.api.location.AMapLocation;

/**
 * Gets each location update as a previous and new fix pair.
 */
public interface LocationChangeListener {

    /**
     * 位置发生变化回调
     *
     * @param from 来自哪里的Location
     * @param to   移动到哪里的Location
     */
    void onLocationChanged(AMapLocation from, AMapLocation to);
}
