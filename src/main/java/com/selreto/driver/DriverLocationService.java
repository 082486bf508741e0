/*
 * Keeps a location-type foreground notification up and, once location permission is granted, asks
 * for a GPS fix every 5 seconds with no minimum distance. onLocationChanged sends each fix three
 * ways, in order: into preferences, into a broadcast limited to this package, and, when
 * SocketManager has a socket, into a socket event. onDestroy removes the listener that
 * onStartCommand registered. START_STICKY asks the system to restart the service if it is killed.
 */
package com.selreto.driver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.selreto.driver.HelperClasses.Const;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.client.Socket;

/**
 * Foreground service that follows the driver's GPS position while on duty. Each fix is saved as
 * floats "LAT"/"LNG" and broadcast inside the app as "DRIVER_LOCATION_UPDATE" with double extras
 * "lat"/"lng", and sent to the server over the GPS socket with the driver's id.
 */
public class DriverLocationService extends Service implements LocationListener {

    private static final String CHANNEL_ID = "driver_location";
    /**
     * A fixed id, so each start updates the same notification instead of posting another.
     */
    private static final int NOTIFICATION_ID = 101;
    /** The GPS socket's event that carries a fix: {driverId, lat, lng}. */
    private static final String LOCATION_EVENT = "update_location";

    private LocationManager locationManager;

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Channels exist from API 26 on; creating the same channel id again does not add a second
        // channel, so repeated starts leave one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Driver location",
                    NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.driver_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Sharing your location while on duty")
                .setOngoing(true)
                .build();
        // From API 29 the foreground service type is passed so that location access continues
        // while the app is in the background; older versions take no type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }

        // Without location permission the service only stays in the foreground. A repeated start
        // keeps the updates already requested.
        if (locationManager == null && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // The interval is 5000 ms and the minimum distance is 0 m, so a driver standing still
            // still reports every 5 s whenever GPS delivers fixes. Updates arrive on the main
            // looper because this runs in onStartCommand.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A float keeps about seven significant digits, so 12.3456789 is read back as about
        // 12.345679. The broadcast and socket payload use the full doubles.
        Const.getSharedPreferences(this).edit()
                .putFloat("LAT", (float) location.getLatitude())
                .putFloat("LNG", (float) location.getLongitude())
                .apply();

        Intent update = new Intent("DRIVER_LOCATION_UPDATE");
        update.putExtra("lat", location.getLatitude());
        update.putExtra("lng", location.getLongitude());
        // The receiver is registered as not exported, so the broadcast is kept inside the app.
        update.setPackage(getPackageName());
        sendBroadcast(update);

        Socket socket = SocketManager.getSocket();
        // Without a socket, the fix is still saved and broadcast but is not sent to the server,
        // and it is not queued for later.
        if (socket == null) return;
        try {
            JSONObject position = new JSONObject();
            // An empty string is sent when no driver id is saved.
            position.put("driverId", Const.getSharedPreferences(this).getString("driver_id", ""));
            position.put("lat", location.getLatitude());
            position.put("lng", location.getLongitude());
            socket.emit(LOCATION_EVENT, position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Abstract before API 29/30, so they must exist for older devices.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // Null when permission was missing at start, in which case no listener was registered.
        if (locationManager != null) locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
