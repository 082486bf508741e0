/*
 * Shows a Mapbox map with two markers, the driver at the position saved in preferences and the
 * target from the intent, plus the driving distance between them. onCreate starts the style load
 * and the distance request side by side. The style callback adds the markers, and the distance
 * callback fills tv_distance on the main thread whenever its answer arrives. Each activity
 * lifecycle step is passed on to the MapView, which relies on them to start, pause and free its
 * rendering.
 */
package com.selreto.driver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.HelperClasses.MapboxDirectionsHelper;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import java.util.Locale;

/**
 * Directions screen for one order: the driver's last fix, the branch or customer it goes to, and
 * the road distance between them.
 */
public class MapboxActivity extends AppCompatActivity implements OnMapReadyCallback {
    MapView mapView;
    TextView tv_distance;
    String route;
    /**
     * Set once in onCreate and used both by the markers and by the distance request.
     */
    double receiversLatitude, receiversLongitude, driverLatitude, driverLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox must be initialised with the token before the layout containing the MapView is
        // inflated.
        Mapbox.getInstance(getApplicationContext(), getString(R.string.mapbox_access_token));
        setContentView(R.layout.activity_mapbox);

        // "DriverToRestaurantRoute" or "DriverToUserRoute"; AllPendingOrdersAdapter puts the
        // coordinates as doubles.
        route = getIntent().getStringExtra("ROUTE");
        // A missing extra gives 0.0, so the target marker and the route would use the point at
        // latitude 0, longitude 0.
        receiversLatitude = getIntent().getDoubleExtra("RECEIVERS_LATITUDE", 0.0);
        receiversLongitude = getIntent().getDoubleExtra("RECEIVERS_LONGITUDE", 0.0);

        // The last fix DriverLocationService saved.
        SharedPreferences sharedPreferences = Const.getSharedPreferences(this);
        // With no saved fix, both values are 0, so the driver marker and the route start at
        // latitude 0, longitude 0. The stored floats widen to doubles with only float precision.
        driverLatitude = sharedPreferences.getFloat("LAT", 0);
        driverLongitude = sharedPreferences.getFloat("LNG", 0);

        mapView = (MapView) findViewById(R.id.mapView);
        tv_distance = (TextView) findViewById(R.id.tv_distance);

        // The MapView must get onCreate with the saved state before any other call on it,
        // including getMapAsync.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // Example: a route of 3456 m shows the order_total_distance text followed by "3.46 km",
        // with the decimal mark in the device locale. If the request fails, the view keeps its
        // layout text.
        MapboxDirectionsHelper.calculateDistance(this, driverLatitude, driverLongitude, receiversLatitude, receiversLongitude,
                distanceInKilometers -> tv_distance.setText(getString(R.string.order_total_distance) + " "
                        + String.format(Locale.getDefault(), "%.2f km", distanceInKilometers)));
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        // The markers are added only inside the style callback, once the style has loaded.
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", style -> {
            IconFactory iconFactory = IconFactory.getInstance(MapboxActivity.this);
            LatLng receiver = new LatLng(receiversLatitude, receiversLongitude);
            mapboxMap.addMarker(new MarkerOptions()
                    .position(new LatLng(driverLatitude, driverLongitude))
                    .title("I AM HERE")
                    .setIcon(iconFactory.fromResource(R.drawable.driver_mapicon)));
            mapboxMap.addMarker(new MarkerOptions()
                    .position(receiver)
                    .setIcon(iconFactory.fromResource("DriverToRestaurantRoute".equals(route)
                            ? R.drawable.restaurant_mapicon : R.drawable.customer_mapicon)));
            // The camera centres on the target at zoom 14, not on the driver, so a distant driver
            // marker can be off screen.
            mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(receiver, 14));
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The MapView is paused before the activity, and in onDestroy destroyed before it, the
        // reverse of the order used when starting.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
