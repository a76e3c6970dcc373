package com.amap.api.maps.model;

/**
 * Stand-in for AMap's polyline (com.amap.api:3dmap; see com.amap.api.maps.MapView for why): a line
 * added to the map, with its z-index.
 */
public class Polyline {

    private float zIndex;

    /** Made by AMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        zIndex = options.getZIndex();
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
