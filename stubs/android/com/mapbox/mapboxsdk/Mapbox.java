/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk, v9 API). The real SDK is a native map
 * renderer that cannot run on the JVM under Robolectric; this keeps only the members the app
 * calls, with the state it needs (markers and camera) and no drawing.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

/** The token is only needed to fetch tiles and styles, which this stand-in never does. */
public final class Mapbox {

    private static Mapbox instance;

    /**
     * Ignores both arguments, which the real SDK stores.
     */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) instance = new Mapbox();
        return instance;
    }
}
