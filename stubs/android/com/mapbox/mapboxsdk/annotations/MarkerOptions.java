/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk, v9 API). The real SDK is a native map
 * renderer that cannot run on the JVM under Robolectric; this keeps only the members the app
 * calls, with the state it needs (markers and camera) and no drawing.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Drops the icon, which the real options keep for the marker.
     */
    public MarkerOptions setIcon(Icon icon) {
        return this;
    }

    /** The marker these options describe; MapboxMap.addMarker keeps it. */
    public Marker getMarker() {
        return new Marker(position, title);
    }
}
