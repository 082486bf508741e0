/*
 * Stand-in for Google Play services location (play-services-location). The real fused location
 * client needs Google Play services on a device; this one answers from the platform
 * LocationManager, which Robolectric lets a test set. Only the members the app calls.
 */
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
