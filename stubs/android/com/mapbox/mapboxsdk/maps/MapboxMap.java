/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk, v9 API). The real SDK is a native map
 * renderer that cannot run on the JVM under Robolectric; this keeps only the members the app
 * calls, with the state it needs (markers and camera) and no drawing.
 */
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: its markers and its camera. Camera moves are applied at once, within the zoom
 * preferences, and reported to the camera listeners as API moves.
 */
public final class MapboxMap {

    private final List<Marker> markers = new ArrayList<>();
    private final List<OnCameraMoveStartedListener> moveStartedListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(0, 0)).build();
    private double minZoom = 0;
    private double maxZoom = 25.5;
    private Style style;
    private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();

    MapboxMap() {
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public Marker addMarker(MarkerOptions markerOptions) {
        Marker marker = markerOptions.getMarker();
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition target = update.getCameraPosition(this);
        for (OnCameraMoveStartedListener l : moveStartedListeners)
            l.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_API_ANIMATION);
        cameraPosition = new CameraPosition.Builder()
                .target(target.target)
                .zoom(Math.max(minZoom, Math.min(maxZoom, target.zoom)))
                .build();
        // Idle listeners run inside moveCamera here; on the real map they run later, once the
        // camera stops.
        for (OnCameraIdleListener l : idleListeners) l.onCameraIdle();
    }

    /** No animation is drawn, so easing ends at once, like moveCamera. */
    public void easeCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    /** The style "loads" on the next pass of the main thread, as the real one loads later. */
    public void setStyle(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
        // The style URI is ignored here; the real map fetches and parses that style.
        new Handler(Looper.getMainLooper()).post(() -> {
            style = new Style();
            onStyleLoaded.onStyleLoaded(style);
            for (Style.OnStyleLoaded waiter : styleWaiters) waiter.onStyleLoaded(style);
            styleWaiters.clear();
        });
    }

    /** Hands over the style once it has loaded: at once when it already has. */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style != null) onStyleLoaded.onStyleLoaded(style);
        else styleWaiters.add(onStyleLoaded);
    }
}
