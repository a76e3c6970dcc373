package com.amap.api.maps.model;

/**
 * Stand-in for AMap's polygon (com.amap.api:3dmap; see com.amap.api.maps.MapView for why): an area
 * added to the map, with its z-index and visibility.
 */
public final class Polygon {

    private float zIndex;
    private boolean visible;

    /** Made by AMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        zIndex = options.getZIndex();
        visible = options.isVisible();
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
