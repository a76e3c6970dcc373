package com.amap.api.maps;

/**
 * Stand-in for AMap's map controls switches (com.amap.api:3dmap; see MapView for why). The stand-in
 * draws no controls and handles no gestures, so the switches change nothing.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
