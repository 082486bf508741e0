/*
 * Static helpers over one private preferences file. Every caller opens it through
 * getSharedPreferences, so a key written in one place, such as the SIM slot stored by saveSim, is
 * read back by getSim from the same store. getLocation only reads cached fixes and never requests
 * a fresh one.
 */
package com.selreto.driver.HelperClasses;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * App-wide constants and helpers: the one preferences file every screen shares, the device
 * location and the SIM slot chosen in SettingsActivity.
 */
public class Const {

    private static final String PREFS_NAME = "driver_prefs";
    private static final String SIM_SLOT = "SIM_SLOT";

    public static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";

    /** Receives one location fix from getLocation. */
    public interface LocationCallback {
        void onLocationCalculated(double latitude, double longitude);
    }

    /**
     * Works with any context, including the base context handed to attachBaseContext before the
     * activity is attached.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        // The same name and mode on every call, so all callers share one in-process instance and
        // see each other's apply() writes at once.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Delivers the last known fix, GPS first and then network. Without location permission or
     * without any cached fix the callback is not called.
     */
    @SuppressLint("MissingPermission")
    public static void getLocation(Context context, LocationCallback callback) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) return;

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The GPS fix is used whenever there is one, even if the network fix is newer, since fix
        // age is never checked.
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // The callback runs on the calling thread before getLocation returns.
        if (location != null) callback.onLocationCalculated(location.getLatitude(), location.getLongitude());
    }

    /** The saved SIM slot ("0", "1" ...), or null when none was chosen. */
    public static String getSim(Context context) {
        return getSharedPreferences(context).getString(SIM_SLOT, null);
    }

    public static void saveSim(Context context, String slot) {
        // apply() writes to disk in the background, but getSim called right after already reads
        // the new value from memory.
        getSharedPreferences(context).edit().putString(SIM_SLOT, slot).apply();
    }
}
