package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for AMap's marker (com.amap.api:3dmap; see com.amap.api.maps.MapView for why): a marker
 * added to the map, with its position, title, z-index and rotation.
 */
public final class Marker {

    private final List<Marker> markersOfMap;
    private LatLng position;
    private String title;
    private float zIndex;
    private float rotateAngle;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker; the list is the map's markers, which remove() leaves. */
    public Marker(List<Marker> markersOfMap, MarkerOptions options) {
        this.markersOfMap = markersOfMap;
        position = options.getPosition();
        title = options.getTitle();
        zIndex = options.getZIndex();
        rotateAngle = options.getRotateAngle();
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        markersOfMap.remove(this);
    }
}
