/*
 * Tests the duty screen in MainActivity against StubServer. It covers the initial duty state, the
 * toggle card that flips duty on the server, and DriverLocationService being started or stopped to
 * match. It also covers positions from the shadow LocationManager drawn as a single marker on the
 * Mapbox map, an unauthorized answer leading back to login, and the permission and GPS checks. Two
 * drivers are used: d1001 starts off duty and d1002 on duty. Each test builds its own screen and
 * idles the main looper so posted work runs before any assertion.
 */
package com.selreto.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.card.MaterialCardView;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.selreto.driver.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Duty and live tracking: duty state and toggle, live position on the map, expired session, permission and GPS, back. */
@RunWith(RobolectricTestRunner.class)
public class DutyTrackingTest {

    /**
     * Card colours for on and off duty, compared against the card's default background colour.
     */
    private static final int GREEN = 0xFF4CAF50;
    private static final int RED = 0xFFE53935;

    private final Application app = (Application) TestSupport.context();
    /**
     * Taken from the test application so simulated positions and provider states reach both the
     * screen and the service.
     */
    private final LocationManager locationManager = app.getSystemService(LocationManager.class);

    @Test
    public void opensWithTheDutyStateTheServerReports() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);                      // d1001 is off duty
        MainActivity off = open();
        TestSupport.waitFor(() -> "OFFLINE".equals(status(off)));
        assertToggle(off, RED, R.drawable.ic_power);
        // Off duty, the screen stops DriverLocationService instead of starting it.
        assertService(shadowOf(app).getNextStoppedService());

        signInAsKari(server);                            // d1002 is on duty
        MainActivity on = open();
        TestSupport.waitFor(() -> "ONLINE".equals(status(on)));
        assertToggle(on, GREEN, R.drawable.ic_stop);
        // On duty, the screen starts the service.
        assertService(shadowOf(app).getNextStartedService());
    }

    @Test
    public void toggleSendsTheOppositeStateWithTheLastPositionAndFollowsTheAnswer() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);
        // The toggle sends the last saved position, read from the LAT and LNG float preferences.
        TestSupport.prefs().edit().putFloat("LAT", 59.91f).putFloat("LNG", 10.75f).apply();
        MainActivity main = open();
        TestSupport.waitFor(() -> "OFFLINE".equals(status(main)));

        MaterialCardView toggle = main.findViewById(R.id.card_toggle);
        toggle.performClick();
        // The card is disabled while the request is pending and enabled again once the answer is
        // applied, so a second tap cannot send a second request.
        assertFalse(toggle.isEnabled());
        TestSupport.waitFor(() -> "ONLINE".equals(status(main)));

        assertTrue(toggle.isEnabled());
        assertToggle(main, GREEN, R.drawable.ic_stop);
        assertTrue(server.driver(TestSupport.EMAIL).get("isDutyOn").getAsBoolean());
        // The 1e-4 tolerance covers widening the saved float to a double: 59.91f is slightly below
        // 59.91.
        assertEquals(59.91, server.driver(TestSupport.EMAIL).get("latitude").getAsDouble(), 1e-4);
        assertEquals(10.75, server.driver(TestSupport.EMAIL).get("longitude").getAsDouble(), 1e-4);
        assertService(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aFixReachesTheServiceAndMovesTheDriverMarker() {
        StubServer server = TestSupport.server();
        signInAsKari(server);
        grantLocation();
        // GPS must be enabled; otherwise the screen shows its enable-GPS prompt instead of setting
        // up the map.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        TestSupport.waitFor(() -> "ONLINE".equals(status(main)));
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric records service starts without running them, so the started intent is run
        // here by hand.
        Robolectric.buildService(DriverLocationService.class, started).create().startCommand(0, 1);
        MapboxMap map = map(main);

        // Each reading is given a later time (10_000, 20_000, 30_000 ms and so on), so none looks
        // older than the previous one.
        shadowOf(locationManager).simulateLocation(fix(59.9139, 10.7522, 10_000));
        TestSupport.waitFor(() -> map.getMarkers().size() == 1);
        // The service saves the reading under LAT as a float.
        assertEquals(59.9139f, TestSupport.prefs().getFloat("LAT", 0), 1e-4);
        assertAt(map.getMarkers().get(0), 59.9139, 10.7522);
        // The camera zooms to 16.5, centred on the driver.
        assertEquals(16.5, map.getCameraPosition().zoom, 1e-9);
        assertEquals(59.9139, map.getCameraPosition().target.getLatitude(), 1e-9);
        // The server follows the driver over the GPS socket.
        TestSupport.waitFor(() -> "59.9139".equals(kari(server, "latitude")));

        shadowOf(locationManager).simulateLocation(fix(59.9200, 10.7600, 20_000));
        // Advances the main looper 1.5 seconds so that delayed updates have run before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Still one marker: a new reading moves the existing marker instead of adding another.
        assertEquals(1, map.getMarkers().size());
        assertAt(map.getMarkers().get(0), 59.9200, 10.7600);
        // Compared as a string, so 59.9200 is expected on the server as 59.92.
        TestSupport.waitFor(() -> "59.92".equals(kari(server, "latitude")));
        assertEquals("10.76", kari(server, "longitude"));

        // A fix at 0 is saved by the service but not drawn.
        shadowOf(locationManager).simulateLocation(fix(0, 0, 30_000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // LAT now reads 0, which shows the service took the reading, while the unmoved marker
        // shows the screen drew nothing.
        assertEquals(0f, TestSupport.prefs().getFloat("LAT", -1), 0);
        assertAt(map.getMarkers().get(0), 59.9200, 10.7600);

        // Back from the background, the marker follows again.
        screen.pause().stop().restart().start().resume();
        shadowOf(locationManager).simulateLocation(fix(59.9300, 10.7700, 40_000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertAt(map.getMarkers().get(0), 59.9300, 10.7700);
    }

    @Test
    public void anUnauthorizedStatusOrToggleAsksToLogInAgain() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);
        // A token the server does not accept makes the status request come back unauthorized.
        TestSupport.prefs().edit().putString("TOKEN", "expired").apply();
        MainActivity main = open();
        TestSupport.waitFor(() -> sessionExpired() != null);

        sessionExpired().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        // The permission request can be queued first, and it has no component.
        if (login.getComponent() == null) login = shadowOf(main).getNextStartedActivity();  // the permission request
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login starts with a cleared task, so going back cannot return to the expired screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());

        TestSupport.signIn(server);
        MainActivity again = open();
        TestSupport.waitFor(() -> "OFFLINE".equals(status(again)));
        // The toggle path then meets the same expired-session dialog as the status path.
        server.reset();                                   // the server forgets the token
        again.findViewById(R.id.card_toggle).performClick();
        TestSupport.waitFor(() -> sessionExpired() != null);
    }

    @Test
    public void aToggleRefusedForAnotherReasonOnlySaysSo() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);
        // A driver_id that does not match the signed-in account makes the server answer 403, which
        // must not be taken for an expired session.
        TestSupport.prefs().edit().putString("driver_id", "d1002").apply();   // not the signed-in driver
        MainActivity main = open();
        TestSupport.waitFor(() -> "OFFLINE".equals(status(main)));

        main.findViewById(R.id.card_toggle).performClick();
        TestSupport.waitFor(() -> "API Failed with code: 403".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sessionExpired());
        // The refused toggle leaves the status as it was.
        assertEquals("OFFLINE", status(main));
    }

    @Test
    public void deniedPermissionOrGpsOffLeavesTheMapUnset() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);
        TestSupport.prefs().edit().putFloat("LAT", 59.91f).putFloat("LNG", 10.75f).apply();
        MainActivity denied = open();
        String[] asked = shadowOf(denied).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // Answers the screen's location request with both permissions denied.
        denied.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());

        grantLocation();
        // With permission granted but GPS off, the screen is expected to ask for GPS to be
        // enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity gpsOff = screen.get();
        AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gps.isShowing());
        assertEquals("Please enable GPS", ((TextView) gps.findViewById(android.R.id.message)).getText().toString());
        // A map that was set up would show the saved position once its style loads.
        MapboxMap map = map(gpsOff);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getMarkers().isEmpty());

        // Enable leads to the settings; back with GPS on, the map is set up.
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(gpsOff).getNextStartedActivity();
        // Skips started intents that have no component and are not the settings action. A null
        // from the queue would make this throw.
        while (settings.getComponent() == null && !Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(gpsOff).getNextStartedActivity();   // past the permission requests
        }
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Running the pause-to-resume path again makes the screen check GPS once more and, now
        // that it is enabled, set up the map.
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, map.getMarkers().size());
        // The marker sits at the saved 59.91/10.75, since no live reading has arrived.
        assertAt(map.getMarkers().get(0), 59.91, 10.75);
    }

    @Test
    public void backCardGoesBack() {
        TestSupport.signIn(TestSupport.server());
        MainActivity main = open();
        main.findViewById(R.id.card_back).performClick();
        // The back card finishes the activity.
        assertTrue(main.isFinishing());
    }

    private static MainActivity open() {
        // Idles so that answers posted by the status request are handled before the test starts
        // waiting.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Signs in as driver d1002 with a token the server issues for that account.
     */
    private static void signInAsKari(StubServer server) {
        TestSupport.prefs().edit()
                .putString("TOKEN", server.tokenFor("kari@driver.example"))
                .putString("driver_id", "d1002")
                .apply();
    }

    /**
     * Reads one field of d1002's server record as a string.
     */
    private static String kari(StubServer server, String key) {
        return server.driver("kari@driver.example").get(key).getAsString();
    }

    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static String status(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_status)).getText().toString();
    }

    private static void assertToggle(MainActivity main, int colour, int icon) {
        MaterialCardView toggle = main.findViewById(R.id.card_toggle);
        // getDefaultColor reads the colour of the ColorStateList for the default state.
        assertEquals(colour, toggle.getCardBackgroundColor().getDefaultColor());
        ImageView image = main.findViewById(R.id.iv_toggle);
        // Robolectric records the resource id a drawable was created from, which identifies the
        // icon shown.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** The map the fragment set up, or a fresh one when it never asked for it. */
    private static MapboxMap map(MainActivity main) {
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(map[0]);
        return map[0];
    }

    private static Location fix(double lat, double lng, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        // Elapsed realtime is set in nanoseconds from the same millisecond time, so both clocks
        // agree on the order of readings.
        location.setElapsedRealtimeNanos(time * 1_000_000);
        return location;
    }

    private static void assertService(Intent intent) {
        assertEquals(DriverLocationService.class.getName(), intent.getComponent().getClassName());
    }

    private static void assertAt(Marker marker, double lat, double lng) {
        assertEquals(lat, marker.getPosition().getLatitude(), 1e-6);
        assertEquals(lng, marker.getPosition().getLongitude(), 1e-6);
    }

    private static AlertDialog sessionExpired() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Matches the expired-session dialog by its message text; any other dialog, or none
        // showing, yields null.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message != null && message.getText().toString().contains("session has expired") ? (AlertDialog) dialog : null;
    }
}
