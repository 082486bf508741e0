/*
 * Drives the delivery screens end to end against StubServer under Robolectric. It covers the home
 * dashboard and its location upload, the online switch that opens the static HomeActivity.mSocket
 * order socket, order offer dialogs and their alert sound, the pending order list and its status
 * button, directions and calls, and order history. Screens are opened from the intents the
 * previous screen started, and open checks that each intent names the expected class, so a
 * navigation change shows up as a mismatch. The order socket is static state shared across
 * screens, so closeOrderSocket disconnects it and removes its listeners after every test.
 */
package com.selreto.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.NinePatchDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.selreto.driver.stub.StubServer;
import com.selreto.driver.ui.PendingOrders.PendingOrdersFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;

/** The delivery loop: home dashboard, online switch, order offers, pending orders, directions, order history. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryLoopTest {

    // 9.0 km south of the Pizza Sentrum branch (offer limit 9.5 km), 10.9 km from Burger Majorstuen (limit 8 km).
    private static final double NEAR_LAT = 59.8306, NEAR_LNG = 10.7502;

    /**
     * Cast to Application so shadowOf can grant permissions and reach the shadowed
     * LocationManager.
     */
    private final Application app = (Application) TestSupport.context();

    @After
    public void closeOrderSocket() {
        // mSocket is static and outlives the activity. Without this, the next test could receive
        // offers on a socket left connected.
        if (HomeActivity.mSocket != null) HomeActivity.mSocket.disconnect().off();
    }

    @Test
    public void homeItemShowsTheDashboardAndSendsTheLocation() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);
        // Sets a last known GPS position so the home screen has a location to send.
        locatedAt(59.92, 10.74);
        MainActivity main = open(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        HomeActivity home = open(HomeActivity.class, next(main));

        // The dashboard fills in asynchronously, so this waits on the earnings value before
        // reading the other fields.
        TestSupport.waitFor(() -> "25".equals(text(home, R.id.tv_earning)));
        assertEquals("Ola Nordmann", text(home, R.id.tv_fname));
        assertEquals("1 " + home.getString(R.string.home_deliveries_completed), text(home, R.id.tv_totalorderscount));
        assertEquals("2 " + home.getString(R.string.home_orders_ready), text(home, R.id.tv_pendingorderscount));
        // The upload reaches the server off the main thread, so the value is polled from the
        // server's driver record. It is compared as a string, so 59.92 must arrive unchanged.
        TestSupport.waitFor(() -> "59.92".equals(driver(server, "latitude").getAsString()));
        assertEquals("10.74", driver(server, "longitude").getAsString());

        home.findViewById(R.id.tv_link).performClick();
        Intent browser = next(home);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://delivery.example/", browser.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // keeps the switch's colour filter, which the legacy paint drops
    public void switchSetsAvailabilityOpensTheOrderSocketAndIsRestored() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);
        HomeActivity home = open(HomeActivity.class);
        // With no IS_CHECKED saved, the switch starts off and its thumb is tinted red.
        Switch online = home.findViewById(R.id.switch_status);
        assertFalse(online.isChecked());
        assertSwitchColour(home, R.color.red_FF0000);

        online.performClick();
        // Waits until offerOrder for o3002 returns 1 once online. Later waits expect 0 after going
        // offline or logging out, so the count tracks whether the order socket is listening.
        TestSupport.waitFor(() -> server.offerOrder("o3002") == 1);
        assertTrue(driver(server, "isDriverAvailable").getAsBoolean());
        // Saved as the string "true", not a boolean. A fresh HomeActivity restores the switch from
        // it below.
        assertEquals("true", TestSupport.prefs().getString("IS_CHECKED", ""));
        assertEquals("Online", text(home, R.id.tv_status));
        assertSwitchColour(home, R.color.blue_0463ef);

        // A second screen must restore the checked state and its blue tint from IS_CHECKED alone.
        HomeActivity again = open(HomeActivity.class);
        Switch restored = again.findViewById(R.id.switch_status);
        assertTrue(restored.isChecked());
        assertSwitchColour(again, R.color.blue_0463ef);
        restored.performClick();
        TestSupport.waitFor(() -> server.offerOrder("o3002") == 0);
        assertFalse(driver(server, "isDriverAvailable").getAsBoolean());
        assertEquals("false", TestSupport.prefs().getString("IS_CHECKED", ""));
        assertSwitchColour(again, R.color.red_FF0000);
    }

    @Test
    public void homeLeftWhileOnlineDropsItsOfferListenerAndLocationLoop() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);
        // Presets the online state so setup goes online without a click.
        TestSupport.prefs().edit().putString("IS_CHECKED", "true").apply();
        locatedAt(59.92, 10.74);
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.waitFor(() -> server.offerOrder("o3002") == 1);
        // Destroying the screen must remove its searchDriver listener, while mSocket itself stays
        // set.
        left.pause().stop().destroy();
        assertTrue(HomeActivity.mSocket.listeners("searchDriver").isEmpty());
        // Its five-minute location loop ends with it.
        locatedAt(59.95, 10.70);
        // Advances the main looper a full five minutes after moving the device. DRIVER_LAT still
        // holding 59.92 shows that no tick of the loop read the new position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("59.92", TestSupport.prefs().getString("DRIVER_LAT", ""));

        // Logging out closes the order socket.
        HomeActivity home = open(HomeActivity.class);
        TestSupport.waitFor(() -> server.offerOrder("o3002") == 1);
        home.findViewById(R.id.img_logout).performClick();
        TestSupport.waitFor(() -> server.offerOrder("o3002") == 0);
    }

    @Test
    public void aNearOfferRingsAndConfirmOpensThePendingOrders() {
        StubServer server = TestSupport.server();
        // Set up before going online so the player created for the offer is captured.
        MediaPlayer[] sound = onlineSound();
        HomeActivity home = onlineAt(server, NEAR_LAT, NEAR_LNG);
        TestSupport.waitFor(() -> offerDialog() != null);
        Dialog offer = offerDialog();
        assertEquals("Pizza Sentrum", text(offer, R.id.tv_pickpoint));
        assertEquals("Thereses gate 20", text(offer, R.id.tv_droppoint));
        assertEquals("15 min", text(offer, R.id.tv_timetakenbyrestaurant));
        // The alert sound plays while the offer is open. The media info registered in onlineSound
        // lets the shadow player reach the playing state.
        assertTrue(sound[0].isPlaying());

        offer.findViewById(R.id.btn_confirm).performClick();
        assertFalse(offer.isShowing());
        assertFalse(sound[0].isPlaying());
        // The acceptance goes to the server first, and the pending orders screen starts only after
        // that, so the test waits for a started activity.
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("confirmed", status(server, "o3001"));
        assertEquals(TestSupport.DRIVER_ID, server.order("o3001").getAsJsonObject("driverId").get("driverId").getAsString());

        Intent pending = next(home);
        assertEquals("pending_orders", pending.getStringExtra("navigate_to"));
        // NEAR_LAT/NEAR_LNG lie 9.0 km from the branch; the 0.05 tolerance allows for rounding in
        // the distance calculation.
        assertEquals(9.0, pending.getDoubleExtra("distance_km", 0), 0.05);
        MainActivity main = open(MainActivity.class, pending);
        PendingOrdersFragment fragment = (PendingOrdersFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        // The distance is passed unchanged from the intent extra to the fragment's arguments.
        assertEquals(pending.getDoubleExtra("distance_km", 0), fragment.getArguments().getDouble("distance_km"), 0);
        // Three orders: the two already assigned to this driver plus the one just confirmed.
        assertEquals(3, orders(main).getAdapter().getItemCount());

        // An offer that is already taken says so and opens nothing.
        server.offerOrder("o3001");
        TestSupport.waitFor(() -> offerDialog() != null);
        offerDialog().findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> "Order already taken".equals(ShadowToast.getTextOfLatestToast()));
        // next returns null here, because no activity was started.
        assertNull(next(home));
    }

    @Test
    public void aFarOfferShowsNothingAndCancelStopsTheSound() {
        StubServer server = TestSupport.server();
        MediaPlayer[] sound = onlineSound();
        onlineAt(server, NEAR_LAT, NEAR_LNG);
        TestSupport.waitFor(() -> offerDialog() != null);
        // Both open orders are offered on connect; Burger Majorstuen is beyond its 8 km.
        TestSupport.waitFor(() -> TestSupport.prefs().getString("searchDriver", "").contains("o3002"));
        // A fixed one-second wait, because a far offer produces no visible change to wait on.
        long settled = System.currentTimeMillis() + 1000;   // lets its distance answer arrive
        TestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        Dialog offer = offerDialog();
        // The shown offer is still the near branch's: the far one neither replaced it nor opened a
        // dialog.
        assertEquals("Pizza Sentrum", text(offer, R.id.tv_pickpoint));

        offer.findViewById(R.id.btn_cancel).performClick();
        assertFalse(offer.isShowing());
        assertFalse(sound[0].isPlaying());
        // Cancel leaves the order unassigned on the server, with status still new.
        assertEquals("new", status(server, "o3001"));
    }

    @Test
    public void pendingOrdersMoveOnThroughTheButton() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);
        MainActivity main = open(MainActivity.class);
        RecyclerView list = orders(main);
        // The signed-in driver has two orders, one confirmed and one picked, in that order.
        assertEquals(2, list.getAdapter().getItemCount());
        View confirmed = row(list, 0), picked = row(list, 1);
        assertEquals("Nils Dahl", text(confirmed, R.id.tv_customername));
        assertEquals(main.getString(R.string.order_ready), text(confirmed, R.id.btn_pickup));
        assertEquals("20", text(confirmed, R.id.tv_orderpreparedin));
        assertEquals(main.getString(R.string.order_delivery_progress), text(picked, R.id.btn_pickup));
        assertEquals(main.getString(R.string.order_inprocess), text(picked, R.id.tv_orderstatus));
        // The preparation-time row is hidden once an order is picked.
        assertEquals(View.GONE, picked.findViewById(R.id.ll_order_prepared).getVisibility());

        // A change the server fails is shown and changes nothing.
        server.failWith(500);
        confirmed.findViewById(R.id.btn_pickup).performClick();
        // The toast text carries the HTTP code, and the order keeps its status.
        TestSupport.waitFor(() -> "API Failed with code: 500".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("confirmed", status(server, "o3003"));
        server.failWith(0);

        confirmed.findViewById(R.id.btn_pickup).performClick();
        TestSupport.waitFor(() -> "Order picked up".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("picked", status(server, "o3003"));
        // A successful change restarts MainActivity, and the reopened list shows the same order
        // now picked.
        MainActivity reopened = open(MainActivity.class, next(main));
        View nowPicked = row(orders(reopened), 0);
        assertEquals(main.getString(R.string.order_delivery_progress), text(nowPicked, R.id.btn_pickup));

        nowPicked.findViewById(R.id.btn_pickup).performClick();
        TestSupport.waitFor(() -> "Order delivered".equals(ShadowToast.getTextOfLatestToast()));
        // The delivered status is checked exactly as the server stores it.
        assertEquals("delievered", status(server, "o3003"));
    }

    @Test
    public void directionsGoToBranchOrCustomerAndCallsAskForThePermissionFirst() {
        TestSupport.signIn(TestSupport.server());
        // The driver's position is saved as floats under LAT and LNG; the map screen measures the
        // route distance from there.
        TestSupport.prefs().edit().putFloat("LAT", 59.9139f).putFloat("LNG", 10.7522f).apply();
        MainActivity main = open(MainActivity.class);
        RecyclerView list = orders(main);

        row(list, 0).findViewById(R.id.btn_getdirection).performClick();
        Intent toBranch = next(main);
        assertEquals("DriverToRestaurantRoute", toBranch.getStringExtra("ROUTE"));
        // A confirmed order routes to the branch and a picked one to the customer; the receiver
        // latitude shows which target was chosen.
        assertEquals(59.9115, toBranch.getDoubleExtra("RECEIVERS_LATITUDE", 0), 1e-9);
        Activity map = open(MapboxActivity.class, toBranch);
        // The map screen shows the distance from the saved position to the branch, with two
        // decimals, after its label.
        TestSupport.waitFor(() -> text(map, R.id.tv_distance).equals(map.getString(R.string.order_total_distance) + " 0.29 km"));

        row(list, 1).findViewById(R.id.btn_getdirection).performClick();
        Intent toCustomer = next(main);
        assertEquals("DriverToUserRoute", toCustomer.getStringExtra("ROUTE"));
        assertEquals(59.9260, toCustomer.getDoubleExtra("RECEIVERS_LATITUDE", 0), 1e-9);

        row(list, 0).findViewById(R.id.ll_call).performClick();
        // The first tap only asks for CALL_PHONE. A dial intent is started only once the
        // permission is granted.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        row(list, 0).findViewById(R.id.ll_call).performClick();
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the customer's number as a tel: URI.
        assertEquals("tel:41000003", dial.getDataString());
    }

    @Test
    public void orderHistoryListsDeliveredOrdersWithEarnings() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);
        MainActivity main = open(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_order_history, 0);
        // Idles so the switch to the history screen completes before waiting for its data.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> "24.95".equals(text(main, R.id.tv_total_earnings)));
        assertEquals("0.0", text(main, R.id.tv_pending_earnings));
        RecyclerView list = orders(main);
        assertEquals(1, list.getAdapter().getItemCount());
        View delivered = row(list, 0);
        // The delivery time is shown in the device's default time zone, so the expected text is
        // formatted locally instead of being fixed.
        assertEquals(local("2025-01-29T18:35:00Z"), text(delivered, R.id.tv_showdelivertime));
        assertEquals("Per Berg", text(delivered, R.id.tv_customername));
        assertEquals("Pizza Sentrum", text(delivered, R.id.tv_restaurantname));
        assertEquals("24.95", text(delivered, R.id.tv_earningfromorder));

        // The dashboard's delivered count opens the same list.
        HomeActivity home = open(HomeActivity.class);
        // Tapping the delivered count opens MainActivity on the history list; the wait confirms
        // that its data loaded.
        home.findViewById(R.id.ll_totalorders).performClick();
        MainActivity history = open(MainActivity.class, next(home));
        TestSupport.waitFor(() -> "24.95".equals(text(history, R.id.tv_total_earnings)));
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Builds an explicit intent for the class itself, so the component check in open always
        // passes on this path.
        return open(type, new Intent(TestSupport.context(), type));
    }

    /** Opens the screen the intent names, which must be the given one. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if navigation led to a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idles the main looper so that work posted during creation has run before the caller
        // looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next started intent, past the system's permission requests; null when none. */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric records permission requests as started activities with this action. They are
        // skipped so callers see the screen's own intent.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private void locatedAt(double lat, double lng) {
        // Grants both location permissions and sets the GPS last known location, which screens can
        // then read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private HomeActivity onlineAt(StubServer server, double lat, double lng) {
        TestSupport.signIn(server);
        TestSupport.prefs().edit().putString("IS_CHECKED", "true").apply();
        locatedAt(lat, lng);
        return open(HomeActivity.class);
    }

    /** Lets the raw alert sound play; the array receives the player SavingLife creates. */
    private MediaPlayer[] onlineSound() {
        MediaPlayer[] player = new MediaPlayer[1];
        // Registers a 1000 ms media entry for the raw resource URI so the shadow player can
        // prepare and play it; the shadow fails sources it does not know.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.online_sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The listener keeps the last player created, so the array holds the one that is current
        // when the test reads it.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);
        return player;
    }

    private static Dialog offerDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog that has a confirm button counts, so dismissed offers and
            // other dialogs are ignored.
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_confirm) != null) return dialog;
        }
        return null;
    }

    /** The order list once the server's answer has filled it. */
    private static RecyclerView orders(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_allOrders);
        // The adapter is set only once the server's answer has arrived.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static String status(StubServer server, String orderId) {
        return server.order(orderId).get("delieveryStatus").getAsString();
    }

    private static JsonElement driver(StubServer server, String key) {
        return server.driver(TestSupport.EMAIL).get(key);
    }

    /** A row of the list, laid out as if the list were tall enough to show every row. */
    private static View row(RecyclerView list, int position) {
        // Measuring 20000 pixels tall lays out every row. Otherwise
        // findViewHolderForAdapterPosition returns null for rows past the first screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in an activity, a dialog or a row. */
    private static String text(Object in, int id) {
        View view = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String local(String instant) {
        // Uses the default time zone and locale, as the expected display text depends on both.
        return new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(Date.from(Instant.parse(instant)));
    }

    private static void assertSwitchColour(HomeActivity home, int colour) {
        Switch online = home.findViewById(R.id.switch_status);
        // The thumb is a state list of nine-patches (once its state animation ends); the one shown
        // paints with the filter.
        online.jumpDrawablesToCurrentState();
        NinePatchDrawable thumb = (NinePatchDrawable) online.getThumbDrawable().getCurrent();
        // PorterDuffColorFilter equality compares colour and mode, so this checks the exact tint
        // applied with MULTIPLY.
        assertEquals(new PorterDuffColorFilter(home.getColor(colour), PorterDuff.Mode.MULTIPLY), thumb.getPaint().getColorFilter());
    }
}
