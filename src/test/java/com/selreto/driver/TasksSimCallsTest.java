/*
 * Tests task assignments, SIM choice in settings and call history against the stub server, with a
 * signed-in driver set up before each test. Each test first sets the device side: the last known
 * location, granted or denied permissions, and active SIM subscriptions. It then builds the
 * activity, waits on the main looper until the server's answers reach the list, and checks rows,
 * dialogs and toasts. Screens reached through the drawer or a button are opened from the intent
 * the previous activity started, so any extras arrive as on a device.
 */
package com.selreto.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Task assignments, SIM settings and call history, against the stub server (the chat: ChatTest). */
@RunWith(RobolectricTestRunner.class)
public class TasksSimCallsTest {
    private StubServer server;

    @Before
    public void setUp() {
        // server() resets the stub's data, and signIn stores a token that this server issued. As a
        // result, tasks set on the server by one test never carry into the next.
        server = TestSupport.server();
        TestSupport.signIn(server);
    }

    // ------------------------------------------------------------------ tasks

    @Test
    public void tasksFromTheServerAndStartingOneOnSite() {
        // Places the device where starting the first seed task succeeds, which the Start Task step
        // at the end depends on.
        locateAt(59.9116, 10.7502);
        TaskAssignmentsActivity tasks = fromDrawer(R.id.nav_task_assignments, TaskAssignmentsActivity.class);
        RecyclerView rv = tasks.findViewById(R.id.rvTasks);
        // getChildAt reads attached rows, not adapter items. The test therefore waits for both all
        // three items and at least two laid-out rows; checking only the count would race the
        // layout pass.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() >= 2);
        View first = rv.getChildAt(0);
        assertEquals("Collect crates", text(first, R.id.tvTaskTitle));
        assertEquals("Return empty crates", text(first, R.id.tvSubject));
        assertEquals("Pick up the empty crates at the Sentrum branch.", text(first, R.id.tvDescription));
        assertEquals("📍 Karl Johans gate 1, Oslo", text(first, R.id.tvAddress));
        assertEquals("Assigned By: North Deliveries", text(first, R.id.tvAssignedBy));
        assertEquals("Due: 2025-01-31", text(first, R.id.tvDueDate));
        assertEquals("HIGH", text(first, R.id.tvPriority));
        // The badge colour is read from the row's GradientDrawable background: HIGH expects
        // #EF4444 and MEDIUM expects #F59E0B.
        assertEquals(Color.parseColor("#EF4444"), badge(first));
        assertEquals("MEDIUM", text(rv.getChildAt(1), R.id.tvPriority));
        assertEquals(Color.parseColor("#F59E0B"), badge(rv.getChildAt(1)));

        // A click within range opens a dialog naming the task. Its Start Task view is found by
        // text, and clicking it must both dismiss the dialog and toast the success message.
        first.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing() && shows(popup, "Collect crates"));
        shown(popup, "Start Task").get(0).performClick();
        assertFalse(popup.isShowing());
        assertEquals("Task Started Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskOpensOnlyWithinItsRadiusOfAKnownPlace() {
        // Replaces the driver's tasks with two. One has a 150 m radius. The other has an empty
        // address at 0,0, which the screen must treat as having no place.
        server.setTasks("d1001", Arrays.asList(
                task("{taskTitle:'Far', destination:{address:'Sognsveien 77', lat:59.9440, lng:10.7210, radiusMeters:150}}"),
                task("{taskTitle:'Unplaced', destination:{address:'', lat:0, lng:0}}")));
        // This fix lies several kilometres south-east of the first task, far outside its 150 m
        // radius.
        locateAt(59.9115, 10.7502);
        RecyclerView rv = openTasks().findViewById(R.id.rvTasks);
        TestSupport.waitFor(() -> rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();
        float[] metres = new float[1];
        // The expected distance is computed with Location.distanceBetween and formatted with %.0f,
        // so the dialog text matches only if the app rounds the same distance to whole metres; for
        // example, 3950.4 becomes 3950.
        Location.distanceBetween(59.9115, 10.7502, 59.9440, 10.7210, metres);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(shows(error, "Location Not Matched") && shows(error, String.format("%.0f meters door", metres[0]))
                && shows(error, "150 meters ke andar"));
        // The second row, with no usable destination, must give a different refusal from the
        // out-of-range one.
        rv.getChildAt(1).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog(), "Task Location Invalid"));

        // A NaN latitude makes locateAt store a null GPS fix, and no network fix is ever set, so
        // the location stub answers null. A fresh screen is built so that it reads the cleared
        // fix.
        locateAt(Double.NaN, 0); // no fix at all
        RecyclerView again = openTasks().findViewById(R.id.rvTasks);
        TestSupport.waitFor(() -> again.getChildCount() == 2);
        again.getChildAt(0).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog(), "Current Location Missing"));
    }

    @Test
    public void approximateLocationAloneIsEnoughToStartATask() {
        locateAt(59.9116, 10.7502);
        // Denies fine location after locateAt granted it, leaving only coarse.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TaskAssignmentsActivity tasks = openTasks();
        String[] asked = shadowOf(tasks).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Answers the screen's own request by hand. The results array assumes the screen asked for
        // fine location first and coarse second, so fine is denied and coarse granted.
        tasks.onRequestPermissionsResult(shadowOf(tasks).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        RecyclerView rv = tasks.findViewById(R.id.rvTasks);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() >= 2);
        rv.getChildAt(0).performClick();
        // Reaching the task dialog proves that coarse location alone lets a task be checked and
        // started.
        assertTrue(shows(ShadowDialog.getLatestDialog(), "Collect crates"));
    }

    @Test
    public void noTokenOrNoTasksShowsTheEmptyText() {
        // With the token removed before the screen opens, onCreate itself must toast the
        // expired-session message and show the empty text.
        TestSupport.prefs().edit().remove("TOKEN").apply();
        TaskAssignmentsActivity tasks = openTasks();
        assertEquals("Session expired or Token missing", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.tvNoTasks).getVisibility());

        // Signs in again because the token was removed from the shared preferences, then empties
        // the server's list for this driver.
        TestSupport.signIn(server);
        server.setTasks("d1001", Collections.emptyList());
        TaskAssignmentsActivity empty = openTasks();
        // The empty text is checked only once the progress bar is gone, that is, after the
        // server's empty answer has been handled; the list itself must then be hidden.
        TestSupport.waitFor(() -> empty.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoTasks).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rvTasks).getVisibility());
    }

    // -------------------------------------------------------------------- SIM

    @Test
    public void chosenSimIsSavedAndCheckedWhenReopened() {
        // Permissions and two subscriptions are set before any screen is built, because the
        // settings screen reads them when it opens.
        phonePermissions();
        sims();
        MainActivity main = main();
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.btnSetting).performClick();
        SettingsActivity settings = next(main, SettingsActivity.class).get();
        RadioGroup group = settings.findViewById(R.id.radioGroupSim);
        assertEquals(2, group.getChildCount());
        // A label is built from the carrier, then the number in brackets when the SIM reports one,
        // then the slot index plus one. The second SIM has no number, so its label is Ice - SIM 2.
        assertEquals("Telenor (40000001) - SIM 1", ((RadioButton) group.getChildAt(0)).getText().toString());
        assertEquals("Ice - SIM 2", ((RadioButton) group.getChildAt(1)).getText().toString());
        group.getChildAt(1).performClick();
        settings.findViewById(R.id.btnSave).performClick();
        // The second SIM is stored as "1". Its subscription id is 2, so the stored value is not
        // the id; it matches both its position and its slot index, and this data cannot tell those
        // apart.
        assertEquals("1", Const.getSim(TestSupport.context()));
        assertEquals("SIM Saved: Ice - SIM 2", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        // A new settings screen must read the saved choice back and check the matching button, so
        // the choice outlives the screen that made it.
        RadioGroup again = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.radioGroupSim);
        assertFalse(((RadioButton) again.getChildAt(0)).isChecked());
        assertTrue(((RadioButton) again.getChildAt(1)).isChecked());
    }

    @Test
    public void simSettingsRefuseWithoutChoiceSimOrPermission() {
        // With nothing granted yet, the screen asks on open. The answer is sent by hand with
        // request code 100, which the test expects the screen to use, and one denied entry must be
        // enough for the refusal toast.
        SettingsActivity denied = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String[] asked = shadowOf(denied).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.READ_PHONE_STATE));
        denied.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("All permissions required!", ShadowToast.getTextOfLatestToast());

        phonePermissions();
        // With permissions granted but no subscriptions, merely opening the screen must toast that
        // no SIM is detected.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals("No SIM detected", ShadowToast.getTextOfLatestToast());

        sims();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Saving with no button checked must toast and store nothing, so getSim stays null.
        settings.findViewById(R.id.btnSave).performClick();
        assertEquals("Select SIM first", ShadowToast.getTextOfLatestToast());
        assertNull(Const.getSim(TestSupport.context()));
    }

    // ------------------------------------------------------------ call history

    @Test
    public void callHistoryListsTheDriversCalls() {
        CallHistoryActivity calls = fromDrawer(R.id.nav_call_history, CallHistoryActivity.class);
        RecyclerView rv = calls.findViewById(R.id.rv_allOrders);
        // Waits for four attached rows, although only the first three are checked below.
        TestSupport.waitFor(() -> rv.getChildCount() == 4);
        String[][] rows = {
                {"41000001", "📥 Received Call", "Connected", "42 sec"},
                {"22000001", "📤 Dialed Call", "Connected", "95 sec"},
                {"41000003", "❌ Missed Call", "Missed", "0 sec"}};
        // rows, icons and colours are parallel arrays indexed by row: received calls are green,
        // dialed calls blue and missed calls red.
        int[] icons = {R.drawable.ic_call_incoming, R.drawable.ic_call_outgoing, R.drawable.ic_call_missed};
        int[] colours = {Color.parseColor("#4CAF50"), Color.parseColor("#2196F3"), Color.parseColor("#F44336")};
        for (int i = 0; i < rows.length; i++) {
            View row = rv.getChildAt(i);
            assertEquals(Arrays.asList(rows[i]), Arrays.asList(text(row, R.id.tv_number), text(row, R.id.tv_type),
                    text(row, R.id.tv_status), text(row, R.id.tv_duration)));
            assertEquals(colours[i], ((TextView) row.findViewById(R.id.tv_type)).getCurrentTextColor());
            // getCreatedFromResId reports the drawable resource the image came from, so the icon
            // is checked by resource rather than by pixels.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iv_call_type)).getDrawable()).getCreatedFromResId());
        }
        // The red status text is checked only on the missed row.
        assertEquals(Color.parseColor("#F44336"), ((TextView) rv.getChildAt(2).findViewById(R.id.tv_status)).getCurrentTextColor());
    }

    // ---------------------------------------------------------------- helpers

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private <T extends Activity> T fromDrawer(int item, Class<T> type) {
        // Builds a fresh main activity and hands the menu item straight to its listener, as a
        // drawer tap would. It then opens whatever that started, failing if the activity is of
        // another type.
        MainActivity main = main();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        return next(main, type).get();
    }

    /** The screen the activity started, as its intent opens it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so successive calls take
        // successive starts. When nothing was started, the intent is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private TaskAssignmentsActivity openTasks() {
        return Robolectric.buildActivity(TaskAssignmentsActivity.class).setup().get();
    }

    private static void locateAt(double lat, double lng) {
        // Grants fine location so the screen can read the fix; the approximate-location test
        // revokes it afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = null;
        if (!Double.isNaN(lat)) {
            fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
        }
        LocationManager lm = (LocationManager) TestSupport.context().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is set. A NaN latitude stores null there, so with no network fix
        // the location stub answers null.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static JsonObject task(String json) {
        // Gson's parseString reads leniently, which is why the single-quoted, unquoted-key JSON in
        // these tests parses.
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static void phonePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_NUMBERS);
    }

    private static void sims() {
        // Two subscriptions, in slots 0 and 1. Only the first has a number, which gives the two
        // label forms checked in the settings test.
        shadowOf((SubscriptionManager) TestSupport.context().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE))
                .setActiveSubscriptionInfos(
                        SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setCarrierName("Telenor").setNumber("40000001").buildSubscriptionInfo(),
                        SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setCarrierName("Ice").buildSubscriptionInfo());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int badge(View row) {
        // Takes the default colour of the background's colour state list; the cast holds only if
        // the adapter gives the badge a GradientDrawable.
        return ((GradientDrawable) row.findViewById(R.id.tvPriority).getBackground()).getColor().getDefaultColor();
    }

    /** The dialog's views whose text contains this. */
    private static ArrayList<View> shown(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches a case-insensitive substring of each view's text, so shows
        // passes when a message merely contains the phrase.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static boolean shows(Dialog dialog, String text) {
        return !shown(dialog, text).isEmpty();
    }
}
