package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's projection (com.amap.api:3dmap; see MapView for why): positions on the map view
 * of the current camera, in Web Mercator with 256-pixel tiles, the camera's target at the view's
 * centre, north up.
 */
public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = worldSize(camera.zoom);
        double x = (mercatorX(latLng) - mercatorX(camera.target)) * scale;
        double y = (mercatorY(latLng) - mercatorY(camera.target)) * scale;
        return new Point((int) Math.round(map.getView().getWidth() / 2.0 + x),
                (int) Math.round(map.getView().getHeight() / 2.0 + y));
    }

    /** The world's width in pixels at a zoom level. */
    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    /** Longitude as a share of the world's width, 0 at 180°W. */
    static double mercatorX(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    /** Latitude as a share of the world's height, 0 at the top. */
    static double mercatorY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromMercator(double x, double y) {
        double longitude = x * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }
}
