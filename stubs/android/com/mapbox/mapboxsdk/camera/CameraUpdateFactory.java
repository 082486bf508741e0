/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk, v9 API). The real SDK is a native map
 * renderer that cannot run on the JVM under Robolectric; this keeps only the members the app
 * calls, with the state it needs (markers and camera) and no drawing.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return mapboxMap -> cameraPosition;
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return mapboxMap -> new CameraPosition(latLng, zoom);
    }
}
