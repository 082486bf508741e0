/*
 * Runs the driver's home screen: a Mapbox map that follows the driver's position, a list of open
 * orders and a duty switch. When the view is created it checks the location permission, then GPS,
 * and only after both pass does it request the map asynchronously. Duty status and orders are
 * fetched from the server at the same time. Positions arrive as DRIVER_LOCATION_UPDATE broadcasts,
 * registered in onResume and removed in onPause. Each one moves an animated marker and the camera,
 * but only while the map style is loaded. The duty switch and the status fetch both set isTracking
 * from the server's reply, which starts or stops DriverLocationService and repaints the toggle.
 */
package com.selreto.driver.ui.PendingOrders;

import android.Manifest;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.Adapters.AllPendingOrdersAdapter;
import com.selreto.driver.DriverLocationService;
import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.LoginActivity;
import com.selreto.driver.R;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.Allmodelparameter;
import com.selreto.driver.model.DriverStatus.DriverStatusRequest;
import com.selreto.driver.model.GetTodayOrder.Datum;
import com.selreto.driver.model.GetTodayOrder.ResponseGetTodayOrder;
import com.selreto.driver.model.OtpModel.ToggleDutyRequest;
import com.selreto.driver.model.OtpModel.ToggleDutyResponse;
import com.selreto.driver.model.StatusResponseModel;
import com.google.android.material.card.MaterialCardView;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Map screen showing the driver's live position from DriverLocationService broadcasts, with a
 * toggle that switches duty on the server and starts or stops that service, above the list of the
 * driver's open orders.
 */
public class PendingOrdersFragment extends Fragment implements
        OnMapReadyCallback,
        View.OnClickListener {

    private MapView mapView;
    /**
     * Null until onMapReady runs, and every map path checks it first, so location broadcasts that
     * arrive earlier are dropped.
     */
    private MapboxMap mapboxMap;
    private MaterialCardView cardBack, cardStatus, cardToggle;
    private ImageView iv_back, iv_toggle;
    private TextView tv_status;
    private View viewStatusDot;
    private RecyclerView rv_allOrders;

    private SharedPreferences pref;
    /**
     * Request code passed with the location permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_REQ = 101;
    /**
     * Duty state as last reported by the server. Only the API callbacks write it, and
     * toggleTracking asks for its inverse.
     */
    private boolean isTracking = false;
    /**
     * Created on the first position after the style loads. It is reset to null in onMapReady and
     * after a failed update, so the next update adds a new marker.
     */
    private Marker driverMarker;
    /**
     * The current slide animation. A new update cancels a running one, so two animations never
     * move the marker at once.
     */
    private ValueAnimator markerAnimator;
    /**
     * Gate for updateMap. It is set when the style finishes loading (setStyle, or getStyle in
     * onStart) and cleared in onStop and onDestroyView.
     */
    private boolean isStyleLoaded = false;
    /**
     * True until the first update jumps the camera to zoom 16.5. Later updates only ease the
     * camera.
     */
    private boolean isFirstLocationUpdate = true;
    /**
     * True while the user is moving the map by gesture. Updates then move the marker but leave the
     * camera where the user put it.
     */
    private boolean isUserInteracting = false;
    /**
     * Last position drawn. It is the start point of the next marker animation and the location
     * sent with a duty toggle.
     */
    private LatLng lastLatLng = null;
    /**
     * Main-looper handler that clears isUserInteracting 4 seconds after the camera goes idle.
     */
    private final Handler resetInteractionHandler = new Handler(Looper.getMainLooper());
    private Runnable resetInteractionRunnable;
    /**
     * Keeps the receiver from being registered twice, or unregistered when it is not registered.
     */
    private boolean isReceiverRegistered = false;
    /**
     * Set when the user is sent to the location settings, so onResume knows to check GPS again on
     * return.
     */
    private boolean gpsSettingsOpened = false;

    /**
     * Receives positions as "lat" and "lng" double extras on the main thread and hands them to
     * updateMap.
     */
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mapboxMap == null || !isAdded()) return;
            
            double lat = intent.getDoubleExtra("lat", 0);
            double lng = intent.getDoubleExtra("lng", 0);
            // A missing extra reads as the default 0, and any zero coordinate makes the broadcast
            // be ignored. So the map moves only when both values are non-zero.
            if (lat == 0 || lng == 0) return;
            
            updateMap(lat, lng);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Mapbox is initialised with the access token before the layout that holds the MapView is
        // inflated.
        Mapbox.getInstance(requireContext().getApplicationContext(), getString(R.string.mapbox_access_token));
        View view = inflater.inflate(R.layout.fragment_pending_orders, container, false);

        mapView = view.findViewById(R.id.mapView);
        cardBack = view.findViewById(R.id.card_back);
        cardStatus = view.findViewById(R.id.card_status);
        cardToggle = view.findViewById(R.id.card_toggle);

        iv_back = view.findViewById(R.id.iv_back);
        iv_toggle = view.findViewById(R.id.iv_toggle);

        tv_status = view.findViewById(R.id.tv_status);
        viewStatusDot = view.findViewById(R.id.view_status_dot);
        rv_allOrders = view.findViewById(R.id.rv_allOrders);
        // Set now, while getAllOrders only attaches an adapter when its reply arrives.
        rv_allOrders.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Back and toggle each listen on both the card and its icon, and onClick treats either id
        // the same way.
        if (cardBack != null) cardBack.setOnClickListener(this);
        if (iv_back != null) iv_back.setOnClickListener(this);
        if (cardToggle != null) cardToggle.setOnClickListener(this);
        if (iv_toggle != null) iv_toggle.setOnClickListener(this);

        pref = Const.getSharedPreferences(requireContext());

        // The MapView gets its host's lifecycle calls: onCreate here, and the rest from the
        // matching fragment callbacks below.
        mapView.onCreate(savedInstanceState);

        // Starts independent work. The permission and GPS chain ends in initMap, while the two API
        // calls answer later through their callbacks.
        checkPermissions();
        getDriverStatus();
        getAllOrders();

        return view;
    }

    /**
     * Requests the map asynchronously, and onMapReady receives it. It is reached only from
     * checkGpsEnabled once the GPS provider is on.
     */
    private void initMap() {
        if (mapView != null) {
            mapView.getMapAsync(this);
        }
    }

    /**
     * If fine location is not granted, asks for fine and coarse together under LOCATION_REQ.
     * Otherwise it goes straight to the GPS check.
     */
    private void checkPermissions() {
        if (!isAdded()) return;
        
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    requireActivity(),
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    LOCATION_REQ);
        } else {
            checkGpsEnabled();
        }
    }

    /**
     * Opens the map only when the GPS provider is enabled. Otherwise it shows a non-cancellable
     * dialog that either sends the user to the settings screen or leaves the map unopened.
     */
    private void checkGpsEnabled() {
        if (!isAdded()) return;
        
        LocationManager lm = (LocationManager)
                requireContext().getSystemService(Context.LOCATION_SERVICE);

        if (lm == null) return;
        
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(requireContext())
                    .setTitle("GPS Required")
                    .setMessage("Please enable GPS")
                    .setCancelable(false)
                    .setPositiveButton("Enable", (dialog, which) -> {
                        // Set before leaving, so onResume runs this check again when the user
                        // comes back.
                        gpsSettingsOpened = true;
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> {
                        // Cancel opens no map; only a toast is shown, and the check runs again
                        // only through another permission result or settings visit.
                        if (isAdded())
                            Toast.makeText(getContext(), "GPS Required", Toast.LENGTH_SHORT).show();
                    }).show();
        } else {
            initMap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQ) {
            // An empty result array counts as denied. Otherwise every entry must be granted, so
            // granting fine but denying coarse also shows "Permission Denied".
            boolean granted = grantResults.length > 0;
            for (int g : grantResults)
                if (g != PackageManager.PERMISSION_GRANTED)
                    granted = false;
            if (granted)
                checkGpsEnabled();
            else {
                if (isAdded())
                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Draws a position. The first call after the map is ready adds the marker and jumps the
     * camera. Later calls slide the marker from lastLatLng and ease the camera to it at the
     * current zoom, unless the user is moving the map.
     */
    private void updateMap(double lat, double lng) {
        if (mapboxMap == null || !isAdded() || !isStyleLoaded) return;
        
        LatLng latLng = new LatLng(lat, lng);

        // Any map error is logged and the marker reference dropped, so the next update adds a new
        // marker.
        try {
            if (driverMarker == null) {
                driverMarker = mapboxMap.addMarker(
                        new MarkerOptions()
                                .position(latLng)
                                .title("I AM HERE")
                                .setIcon(IconFactory.getInstance(requireContext())
                                        .fromResource(R.drawable.employee_icon)));
            } else {
                if (lastLatLng != null) {
                    animateMarker(driverMarker, lastLatLng, latLng);
                } else {
                    driverMarker.setPosition(latLng);
                }
            }

            // For example, the first position puts the camera on it at zoom 16.5. A later one
            // keeps whatever zoom the user chose and eases there over 1000 ms.
            if (isFirstLocationUpdate) {
                CameraPosition position = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(16.5)
                        .build();
                mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                isFirstLocationUpdate = false;
            } else if (!isUserInteracting) {
                double currentZoom = mapboxMap.getCameraPosition().zoom;
                CameraPosition position = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(currentZoom)
                        .build();
                mapboxMap.easeCamera(CameraUpdateFactory.newCameraPosition(position), 1000);
            }

            // Stored last, after marker and camera, so the next call animates from this point.
            lastLatLng = latLng;
        } catch (Exception e) {
            Log.e("MAP_UPDATE_ERROR", "Marker setup failed: " + e.getMessage());
            driverMarker = null;
        }
    }

    /**
     * Linear interpolation of both coordinates for the marker animation. For example, fraction 0.5
     * from (10, 20) to (12, 24) gives (11, 22).
     */
    private static class LatLngEvaluator implements TypeEvaluator<LatLng> {
        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            double lat = startValue.getLatitude() + (fraction * (endValue.getLatitude() - startValue.getLatitude()));
            double lng = startValue.getLongitude() + (fraction * (endValue.getLongitude() - startValue.getLongitude()));
            return new LatLng(lat, lng);
        }
    }

    /**
     * Slides the marker from start to end over 1000 ms, slowing toward the end. Callers pass
     * lastLatLng as the start, so a new animation begins at the previous target.
     */
    private void animateMarker(final Marker marker, final LatLng startPosition, final LatLng endPosition) {
        if (markerAnimator != null && markerAnimator.isRunning()) {
            markerAnimator.cancel();
        }

        markerAnimator = ValueAnimator.ofObject(new LatLngEvaluator(), startPosition, endPosition);
        markerAnimator.setDuration(1000);
        markerAnimator.setInterpolator(new DecelerateInterpolator());
        // Runs on every animation frame and sets the marker to the interpolated position.
        // Exceptions are ignored, so a failing frame does not stop the listener.
        markerAnimator.addUpdateListener(animation -> {
            try {
                LatLng latLng = (LatLng) animation.getAnimatedValue();
                if (marker != null && latLng != null) {
                    marker.setPosition(latLng);
                }
            } catch (Exception ignored) {}
        });

        markerAnimator.start();
    }

    /**
     * Called for a new map, so the marker reference and first-update flag are reset: the next
     * position adds a marker and jumps the camera. It also installs the gesture listeners and
     * loads the style that gates all drawing.
     */
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        this.driverMarker = null;
        this.isFirstLocationUpdate = true;
        
        mapboxMap.getUiSettings().setZoomGesturesEnabled(true);
        mapboxMap.getUiSettings().setScrollGesturesEnabled(true);
        mapboxMap.getUiSettings().setRotateGesturesEnabled(true);
        mapboxMap.getUiSettings().setTiltGesturesEnabled(true);
        
        // Zoom is kept between 3 and 20 whatever the gestures do.
        mapboxMap.setMinZoomPreference(3);
        mapboxMap.setMaxZoomPreference(20);

        resetInteractionRunnable = () -> isUserInteracting = false;

        mapboxMap.addOnCameraMoveStartedListener(reason -> {
            // Only user gestures set the flag. Camera moves made by moveCamera or easeCamera in
            // updateMap report a different reason and are ignored.
            if (reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
                isUserInteracting = true;
                // A new gesture cancels a pending reset, so the 4-second countdown restarts from
                // the next idle.
                resetInteractionHandler.removeCallbacks(resetInteractionRunnable);
            }
        });

        mapboxMap.addOnCameraIdleListener(() -> {
            if (isUserInteracting) {
                resetInteractionHandler.removeCallbacks(resetInteractionRunnable);
                // Camera following resumes 4000 ms after the camera stops moving from a gesture.
                resetInteractionHandler.postDelayed(resetInteractionRunnable, 4000);
            }
        });

        // Once the style loads, the saved LAT/LNG floats in preferences are drawn at once when
        // both are non-zero, instead of waiting for the next broadcast.
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", style -> {
            isStyleLoaded = true;
            if (pref != null) {
                double lat = pref.getFloat("LAT", 0);
                double lng = pref.getFloat("LNG", 0);
                if (lat != 0 && lng != 0) updateMap(lat, lng);
            }
        });
    }

    /**
     * On Android 8 (O) and later the service is started with startForegroundService; earlier
     * versions use startService.
     */
    private void startDriverService() {
        if (!isAdded()) return;
        Intent serviceIntent = new Intent(requireContext(), DriverLocationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(serviceIntent);
        } else {
            requireContext().startService(serviceIntent);
        }
    }

    private void stopDriverService() {
        if (!isAdded()) return;
        Intent serviceIntent = new Intent(requireContext(), DriverLocationService.class);
        requireContext().stopService(serviceIntent);
    }

    /**
     * Asks the server for the opposite of the current state. The card stays disabled until the
     * reply or failure callback enables it again, and isTracking changes only when the server
     * answers.
     */
    private void toggleTracking() {
        if (cardToggle != null) cardToggle.setEnabled(false);
        toggleDutyApi(!isTracking);
    }

    /**
     * Green with a stop icon and ONLINE when on duty; red with a power icon and OFFLINE when off.
     */
    private void updateToggleUI() {
        if (!isAdded() || cardToggle == null) return;
        
        if (isTracking) {
            cardToggle.setCardBackgroundColor(Color.parseColor("#4CAF50"));
            if (iv_toggle != null) iv_toggle.setImageResource(R.drawable.ic_stop);
            
            if (viewStatusDot != null) {
                viewStatusDot.setBackgroundColor(Color.parseColor("#4CAF50"));
            }
            if (tv_status != null) {
                tv_status.setText("ONLINE");
                tv_status.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            cardToggle.setCardBackgroundColor(Color.parseColor("#E53935"));
            if (iv_toggle != null) iv_toggle.setImageResource(R.drawable.ic_power);
            
            if (viewStatusDot != null) {
                viewStatusDot.setBackgroundColor(Color.parseColor("#E53935"));
            }
            if (tv_status != null) {
                tv_status.setText("OFFLINE");
                tv_status.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Two separate checks. Each id matches at most one branch, so a click either goes back or
        // toggles.
        if (v.getId() == R.id.card_back || v.getId() == R.id.iv_back) {
            if (getActivity() != null) getActivity().onBackPressed();
        }
        if (v.getId() == R.id.card_toggle || v.getId() == R.id.iv_toggle) {
            toggleTracking();
        }
    }

    private void toggleDutyApi(boolean status) {
        // Missing values read as empty strings and are still sent.
        String id = pref.getString("driver_id", "");
        String token = pref.getString("TOKEN", "");
        // Location sent with the toggle: the last drawn position, else the saved LAT/LNG floats,
        // else 0.
        double lat = lastLatLng != null ? lastLatLng.getLatitude() : pref.getFloat("LAT", 0);
        double lng = lastLatLng != null ? lastLatLng.getLongitude() : pref.getFloat("LNG", 0);

        ToggleDutyRequest request = new ToggleDutyRequest(status, id, lat, lng);

        RetrofitService.RetrofitService()
                .toggleDuty("Bearer " + token, request)
                .enqueue(new Callback<ToggleDutyResponse>() {
                    @Override
                    public void onResponse(Call<ToggleDutyResponse> call, Response<ToggleDutyResponse> response) {
                        if (!isAdded()) return;
                        // Enabled again on every reply, including 401 and errors, before any early
                        // return below.
                        if (cardToggle != null) cardToggle.setEnabled(true);
                        
                        // On 401 the login dialog is shown and the duty state and service are left
                        // as they were.
                        if (response.code() == 401) {
                            showUnauthorizedDialog();
                            return;
                        }

                        if (response.isSuccessful() && response.body() != null) {
                            // Duty state comes from the server's reply rather than the requested
                            // value, so the service and toggle follow what the server reports.
                            isTracking = response.body().getData().isDutyOn();
                            if (isTracking) startDriverService();
                            else stopDriverService();
                            updateToggleUI();
                        }else {
                            Toast.makeText(getContext(),
                                    "API Failed with code: " + response.code(),
                                    Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<ToggleDutyResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        if (cardToggle != null) cardToggle.setEnabled(true);
                        Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Non-cancellable, so OK is the only way out. It dismisses the dialog and starts LoginActivity
     * with flags that clear the existing task.
     */
    private void showUnauthorizedDialog() {
        if (!isAdded()) return;
        new AlertDialog.Builder(requireContext())
                .setTitle("Session Expired")
                .setMessage("Your session has expired or you are unauthorized. Please login again.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    // Redirect to login in a fresh task
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                })
                .show();
    }

    /**
     * Fetches duty state when the view is created and applies it the same way as a toggle reply:
     * start or stop the service, then repaint the toggle.
     */
    private void getDriverStatus() {
        String token = pref.getString("TOKEN", "");
        String id = pref.getString("driver_id", "");

        DriverStatusRequest request = new DriverStatusRequest(id);

        RetrofitService.RetrofitService()
                .getDriverStatus("Bearer " + token, request)
                .enqueue(new Callback<StatusResponseModel>() {
                    @Override
                    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                        if (!isAdded()) return;

                        if (response.code() == 401) {
                            showUnauthorizedDialog();
                            return;
                        }

                        if (response.isSuccessful() && response.body() != null) {
                            isTracking = response.body().getData().isDutyOn();
                            if (isTracking) startDriverService();
                            else stopDriverService();
                            updateToggleUI();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                        if (!isAdded()) return;
                        // On failure isTracking stays as it was and the toggle is not repainted.
                        Toast.makeText(getContext(), "Status API Failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The driver's open orders: confirmed ones still to pick up and picked ones still to deliver.
     * The distance from an accepted offer comes in the arguments as "distance_km".
     */
    private void getAllOrders() {
        Allmodelparameter allmodelparameter = new Allmodelparameter();
        allmodelparameter.setDriverId(pref.getString("driver_id", ""));

        RetrofitService.RetrofitService().AllOrder(allmodelparameter).enqueue(new Callback<ResponseGetTodayOrder>() {
            @Override
            public void onResponse(Call<ResponseGetTodayOrder> call, Response<ResponseGetTodayOrder> response) {
                // With no body or no data, nothing changes and the list keeps whatever adapter it
                // had.
                if (!isAdded() || response.body() == null || response.body().getData() == null) return;

                List<Datum> openOrders = new ArrayList<>();
                for (Datum datum : response.body().getData().getData()) {
                    // contains() matches substrings, so any status text that includes "confirmed"
                    // or "picked" counts. For example, "delivered" is skipped.
                    if (datum.getDelieveryStatus().contains("confirmed") || datum.getDelieveryStatus().contains("picked"))
                        openOrders.add(datum);
                }
                // Missing arguments or a missing key give 0.
                double distanceKm = getArguments() != null ? getArguments().getDouble("distance_km", 0) : 0;
                // A new adapter is built on each reply from the filtered list, the activity, this
                // fragment and the distance.
                rv_allOrders.setAdapter(new AllPendingOrdersAdapter(openOrders, requireActivity(), PendingOrdersFragment.this, distanceKm));
            }

            @Override
            public void onFailure(Call<ResponseGetTodayOrder> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) mapView.onStart();
        // onStop paused the updates; the map keeps its loaded style, so they go on again here.
        if (mapboxMap != null) mapboxMap.getStyle(style -> isStyleLoaded = true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
        // Back from the location settings: GPS is checked again, and the map set up once it is on.
        if (gpsSettingsOpened) {
            gpsSettingsOpened = false;
            checkGpsEnabled();
        }
        // Registered on the application context and not exported, so it receives only the app's
        // own broadcasts. onPause must unregister it on that same context.
        if (!isReceiverRegistered && isAdded()) {
            IntentFilter filter = new IntentFilter("DRIVER_LOCATION_UPDATE");
            ContextCompat.registerReceiver(requireContext().getApplicationContext(), locationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            isReceiverRegistered = true;
        }
    }

    @Override
    public void onPause() {
        // Unregistered on every pause, so positions stop reaching the map while the screen is not
        // in front. Clearing the flag lets onResume register again.
        if (isReceiverRegistered && isAdded()) {
            try {
               requireContext().getApplicationContext().unregisterReceiver(locationReceiver);
            } catch (Exception ignored) {}
            isReceiverRegistered = false;
        }
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Cleared before the map stops, so updateMap does nothing until the style is confirmed
        // again in onStart.
        isStyleLoaded = false;
        if (mapView != null) mapView.onStop();
        // A cancelled animation leaves the marker where it stopped, and the next update animates
        // from lastLatLng.
        if (markerAnimator != null) {
            markerAnimator.cancel();
        }
        // Drops a pending reset of isUserInteracting, so no callback runs while the fragment is
        // stopped.
        resetInteractionHandler.removeCallbacks(resetInteractionRunnable);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        // Cleared so updateMap does nothing with the destroyed MapView. Animation and pending
        // reset are stopped before the MapView gets onDestroy.
        isStyleLoaded = false;
        if (markerAnimator != null) {
            markerAnimator.cancel();
        }
        resetInteractionHandler.removeCallbacks(resetInteractionRunnable);
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }
}
