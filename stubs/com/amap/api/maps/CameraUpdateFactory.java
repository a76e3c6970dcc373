/*
 * Builds only zoomTo, changeLatLng, scrollBy and the two newLatLngBounds moves, each worked out in
 * the Web Mercator of this stub's Projection from the current camera; the AMap factory also offers
 * moves such as zoomIn, zoomOut and newCameraPosition, which this stub lacks.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for AMap's camera moves (com.amap.api:3dmap; see MapView for why). Zoom levels stay
 * between 3 and 20.
 */
public final class CameraUpdateFactory {

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    /** Moves the camera by a distance in pixels on the map view. */
    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                double scale = Projection.worldSize(current.zoom);
                LatLng target = Projection.fromMercator(Projection.mercatorX(current.target) + xPixel / scale,
                        Projection.mercatorY(current.target) + yPixel / scale);
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    /** Shows the bounds in the map view, with padding pixels free on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return fit(current, bounds, width, height, padding);
            }
        };
    }

    /** Shows the bounds in an area of the given size, with padding pixels free on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
                                               final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
                return fit(current, bounds, width, height, padding);
            }
        };
    }

    private static CameraPosition fit(CameraPosition current, LatLngBounds bounds, int width, int height,
                                      int padding) {
        double west = Projection.mercatorX(bounds.southwest);
        double east = Projection.mercatorX(bounds.northeast);
        double north = Projection.mercatorY(bounds.northeast);
        double south = Projection.mercatorY(bounds.southwest);
        LatLng center = Projection.fromMercator((west + east) / 2, (north + south) / 2);
        float zoom = current.zoom;
        int freeWidth = width - 2 * padding;
        int freeHeight = height - 2 * padding;
        if (freeWidth > 0 && freeHeight > 0) {
            double spanX = Math.max(east - west, 1e-12);
            double spanY = Math.max(south - north, 1e-12);
            double fitZoom = Math.min(log2(freeWidth / (256 * spanX)), log2(freeHeight / (256 * spanY)));
            zoom = clampZoom((float) fitZoom);
        }
        return new CameraPosition(center, zoom, current.tilt, current.bearing);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
