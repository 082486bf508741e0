/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk, v9 API). The real SDK is a native map
 * renderer that cannot run on the JVM under Robolectric; this keeps only the members the app
 * calls, with the state it needs (markers and camera) and no drawing.
 */
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;

public final class IconFactory {

    private static IconFactory instance;

    public static synchronized IconFactory getInstance(Context context) {
        if (instance == null) instance = new IconFactory();
        return instance;
    }

    /**
     * Ignores the resource id; the real factory loads that bitmap.
     */
    public Icon fromResource(int resourceId) {
        return new Icon();
    }
}
