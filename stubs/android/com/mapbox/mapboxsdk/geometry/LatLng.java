/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk, v9 API). The real SDK is a native map
 * renderer that cannot run on the JVM under Robolectric; this keeps only the members the app
 * calls, with the state it needs (markers and camera) and no drawing.
 */
package com.mapbox.mapboxsdk.geometry;

public class LatLng {

    private final double latitude;
    private final double longitude;

    /**
     * Unchecked here; the real LatLng rejects latitudes beyond ±90.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
