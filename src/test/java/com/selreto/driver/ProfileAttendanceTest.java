/*
 * Drives the profile, attendance and leave screens of MainActivity under Robolectric against the
 * stub server, and checks both what the screens show and what the server stores. Each test signs
 * in through setUp, opens MainActivity and selects a drawer item through open, then clicks views
 * and waits through TestSupport.waitFor for toasts, rows or dialogs. It then reads server state
 * back through StubServer accessors. Bottom sheets are found by waiting for the latest dialog
 * whose view tree holds a given title, and views inside them are matched by exact text through the
 * recursive all and find helpers.
 */
package com.selreto.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.selreto.driver.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Profile, attendance and leave, opened from MainActivity's drawer against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAttendanceTest {

    /**
     * Form fields in the order the screen checks them; PROFILE_VALUES is matched to this array by
     * index, so both must change together.
     */
    private static final int[] PROFILE_FIELDS = {R.id.et_firstName, R.id.et_lastName, R.id.et_licence_no, R.id.et_houseNo,
            R.id.et_street, R.id.et_city, R.id.et_state, R.id.et_country, R.id.et_pincode};
    private static final String[] PROFILE_VALUES = {"Per", "Hansen", "L-2002", "5", "Kirkegata", "Bergen", "Vestland", "Norway", "5003"};

    /**
     * Set in setUp before every test, and used both to sign in and to inspect what the requests
     * changed.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // signIn takes the server, so it has to run after server() has returned it.
        TestSupport.signIn(server);
        // What log-in stores besides the session.
        TestSupport.prefs().edit().putString("PHONE", "40000001").putString("EMAIL", TestSupport.EMAIL).apply();
    }

    @Test
    public void profileUpdateChangesTheServerDriverAndIsShownNextTime() {
        MainActivity activity = open(R.id.nav_profile);
        // Phone and e-mail come from the preferences written in setUp, not from anything typed
        // into the form.
        assertEquals("40000001", text(activity, R.id.tv_phoneNo));
        assertEquals(TestSupport.EMAIL, text(activity, R.id.tv_email));
        for (int i = 0; i < PROFILE_FIELDS.length; i++) {
            ((EditText) activity.findViewById(PROFILE_FIELDS[i])).setText(PROFILE_VALUES[i]);
        }
        activity.findViewById(R.id.btn_update).performClick();
        // The update is asynchronous; the first toast marks that the reply has been handled.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        JsonObject driver = server.driver(TestSupport.EMAIL);
        assertEquals("Per", driver.get("firstName").getAsString());
        // The licence field is sent as licenseNumber, and the pincode is nested under address as
        // pinCode.
        assertEquals("L-2002", driver.get("licenseNumber").getAsString());
        assertEquals("Bergen", driver.getAsJsonObject("address").get("city").getAsString());
        assertEquals("5003", driver.getAsJsonObject("address").get("pinCode").getAsString());
        // The new first name is also cached in preferences under firstname.
        assertEquals("Per", TestSupport.prefs().getString("firstname", null));
        // A successful update starts MainActivity again.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = open(R.id.nav_profile);
        // The header joins the first and last names with one space.
        assertEquals("Per Hansen", text(again, R.id.tv_username));
        for (int i = 0; i < PROFILE_FIELDS.length; i++) {
            assertEquals(PROFILE_VALUES[i], text(again, PROFILE_FIELDS[i]));
        }
    }

    @Test
    public void profileMarksTheFirstEmptyFieldInFormOrderAndSendsNothing() {
        MainActivity activity = open(R.id.nav_profile);
        ((EditText) activity.findViewById(R.id.et_firstName)).setText("   ");
        // Each pass clicks update, expects the error on field i and none on any later field, then
        // fills field i so the next click moves on to i + 1. The last field is filled but never
        // followed by a click.
        for (int i = 0; i < PROFILE_FIELDS.length; i++) {
            activity.findViewById(R.id.btn_update).performClick();
            assertEquals("Fill Credentials", String.valueOf(((EditText) activity.findViewById(PROFILE_FIELDS[i])).getError()));
            for (int j = i + 1; j < PROFILE_FIELDS.length; j++) {
                assertNull(((EditText) activity.findViewById(PROFILE_FIELDS[j])).getError());
            }
            ((EditText) activity.findViewById(PROFILE_FIELDS[i])).setText(PROFILE_VALUES[i]);
        }
        // settle leaves time for a stray request. No toast and an unchanged seeded first name
        // together show that nothing reached the server.
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("Ola", server.driver(TestSupport.EMAIL).get("firstName").getAsString());
    }

    @Test
    public void attendanceShowsTheLastWeekSearchesAnotherRangeAndColoursTheMonth() {
        MainActivity activity = open(R.id.nav_attendence);
        RecyclerView rows = activity.findViewById(R.id.recyclerAttendance);
        // Opening the screen loads the range from seven days ago to today, which yields four rows.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("Ola Nordmann", text(activity, R.id.txtName));
        assertEquals(day(7), text(activity, R.id.txtStartDate));
        assertEquals(day(0), text(activity, R.id.txtEndDate));
        // Rows run oldest first, with durations written as "H Hr M Min"; row 2 is not checked
        // here.
        assertEquals(day(4) + "|Present|7 Hr 5 Min", row(rows, 0));
        assertEquals(day(3) + "|Absent|0 Hr 0 Min", row(rows, 1));
        assertEquals(day(1) + "|Present|8 Hr 15 Min", row(rows, 3));
        // The total is the sum of the row durations. The unchecked row must hold 6 Hr 40 Min,
        // because 7:05 + 0:00 + 6:40 + 8:15 = 22:00.
        assertEquals("Total Duty Hours : 22 Hr 0 Min", text(activity, R.id.txtHours));

        activity.findViewById(R.id.txtStartDate).performClick();
        // Clicking the start date opens a DatePickerDialog, which pickDate sets and confirms.
        pickDate(LocalDate.now().minusDays(14));
        assertEquals(day(14), text(activity, R.id.txtStartDate));
        // The search uses the new start, and the end date stays at today.
        activity.findViewById(R.id.btnSearch).performClick();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals(day(12) + "|Present|9 Hr 0 Min", row(rows, 0));
        // Widening the range to 14 days adds the row from day 12, worth 9 Hr, so the total becomes
        // 22 + 9 = 31 Hr 0 Min.
        assertEquals("Total Duty Hours : 31 Hr 0 Min", text(activity, R.id.txtHours));

        activity.findViewById(R.id.btnOpenCalendar).performClick();
        View sheet = sheet("📅 Attendance Dashboard");
        // Each pair is days ago and a status: 1 is present, 0 is absent, and -1 means no record.
        // Today is expected in the no-record colour.
        int[][] seeded = {{1, 1}, {2, 1}, {3, 0}, {4, 1}, {12, 1}, {0, -1}};
        for (int[] s : seeded) {
            LocalDate date = LocalDate.now().minusDays(s[0]);
            // Only days of the current month appear on the sheet, so early in a month the entries
            // that fall in the previous month are skipped.
            if (date.getMonth() != LocalDate.now().getMonth()) continue;
            String colour = s[1] == 1 ? "#22C55E" : s[1] == 0 ? "#EF4444" : "#1E293B";
            // A cell is the first TextView whose text is the day number, and its background fill
            // is compared with the expected colour.
            assertEquals(date.toString(), Color.parseColor(colour), colour(find(sheet, String.valueOf(date.getDayOfMonth()))));
        }
    }

    @Test
    public void applyLeaveStoresTheApplicationShowsItsMessageAndCloses() {
        MainActivity activity = open(R.id.nav_attendence);
        Dialog dialog = applyForLeave(activity);
        // The sheet closes only after a successful submission, so waiting for it to close covers
        // the whole round trip.
        TestSupport.waitFor(() -> !dialog.isShowing());

        assertEquals("Leave application submitted", ShadowToast.getTextOfLatestToast());
        List<JsonObject> leaves = server.leaveApplications(TestSupport.DRIVER_ID);
        // The seeded driver already has two applications, so the new one is the third.
        assertEquals(3, leaves.size());
        JsonObject stored = leaves.get(2);
        // The date chosen in the picker is stored as applicationDate in ISO form.
        assertEquals("2025-03-14", stored.get("applicationDate").getAsString());
        assertEquals("Moving", stored.get("subject").getAsString());
        assertEquals("Moving to a new flat.", stored.get("description").getAsString());
        // New applications start as pending.
        assertEquals("pending", stored.get("status").getAsString());
    }

    @Test
    public void applyLeaveNeedsADateASubjectAndAReason() {
        MainActivity activity = open(R.id.nav_attendence);
        activity.findViewById(R.id.btnApplyLeave).performClick();
        // The dialog is kept for the later check that it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = sheet("📝 Apply Leave Request");
        // In view-tree order the first EditText is the subject and the second is the reason.
        List<EditText> inputs = all(sheet, EditText.class, new ArrayList<>());
        // The checks run date, subject, reason in that order; each shows a toast and stops the
        // submission.
        find(sheet, "PROCEED").performClick();
        assertEquals("Please select date from calendar", ShadowToast.getTextOfLatestToast());
        find(sheet, "Select Date 📅").performClick();
        pickDate(LocalDate.of(2025, 3, 14));
        find(sheet, "PROCEED").performClick();
        assertEquals("Please enter subject", ShadowToast.getTextOfLatestToast());
        inputs.get(0).setText("Moving");
        // A reason made only of spaces counts as missing.
        inputs.get(1).setText("  ");
        find(sheet, "PROCEED").performClick();
        assertEquals("Please enter leave reason", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(dialog.isShowing());
        // One toast per refusal, the sheet still open and still two applications together show
        // that nothing was sent.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(2, server.leaveApplications(TestSupport.DRIVER_ID).size());
    }

    @Test
    public void leaveStatusListsTheDriversApplicationsWithTheirBadges() {
        View sheet = leaveStatus();
        assertNotNull(find(sheet, "Dentist"));
        assertNotNull(find(sheet, "📅 Date: 2025-01-20"));
        // Each status badge has its own background fill: approved, pending and rejected each use a
        // different colour.
        assertEquals(Color.parseColor("#166534"), colour(find(sheet, "APPROVED")));
        assertNotNull(find(sheet, "Family event"));
        assertEquals(Color.parseColor("#854D0E"), colour(find(sheet, "PENDING")));
        // The rejected application listed for the other driver in the next test is absent here, so
        // the list holds only this driver's applications.
        assertNull(find(sheet, "Sick"));
    }

    @Test
    public void leaveStatusShowsRejectedOrNoApplications() throws Exception {
        // signInAs swaps the token and driver id in preferences without going through the log-in
        // screen.
        signInAs("kari@driver.example", "d1002");
        View sheet = leaveStatus();
        assertNotNull(find(sheet, "Sick"));
        assertEquals(Color.parseColor("#991B1B"), colour(find(sheet, "REJECTED")));
        // The sheet is dismissed so that the next call to sheet() waits for a new dialog instead
        // of matching this one.
        ShadowDialog.getLatestDialog().dismiss();

        // A driver with no applications: a new one from the sign-up's first step.
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.httpPort() + "/appdriver/signupDriverNew")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "PersonalInfo")
                        .addFormDataPart("email", "new@driver.example").build()).build()).execute().close();
        signInAs("new@driver.example", "d9001");
        assertNotNull(find(leaveStatus(), "No leave applications found."));
    }

    @Test
    public void leaveCallsWithAnUnknownTokenShowTheirFailure() {
        // With an unrecognised token, both leave calls fail on the server.
        TestSupport.prefs().edit().putString("TOKEN", "unknown").apply();
        MainActivity activity = open(R.id.nav_attendence);
        activity.findViewById(R.id.btnLeaveStatus).performClick();
        TestSupport.waitFor(() -> "Unable to fetch leave history".equals(ShadowToast.getTextOfLatestToast()));

        Dialog dialog = applyForLeave(activity);
        TestSupport.waitFor(() -> "Failed to submit application".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the sheet stays open so the driver can try again.
        assertTrue(dialog.isShowing());
        assertEquals(2, server.leaveApplications(TestSupport.DRIVER_ID).size());
    }

    /** Opens the leave sheet, fills in date, subject and description, and presses PROCEED; returns the sheet. */
    private static Dialog applyForLeave(MainActivity activity) {
        // The returned Dialog, not its view, is what callers poll to see whether it has closed.
        activity.findViewById(R.id.btnApplyLeave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = sheet("📝 Apply Leave Request");
        find(sheet, "Select Date 📅").performClick();
        // A fixed date keeps the stored applicationDate predictable.
        pickDate(LocalDate.of(2025, 3, 14));
        List<EditText> inputs = all(sheet, EditText.class, new ArrayList<>());
        inputs.get(0).setText("Moving");
        inputs.get(1).setText("Moving to a new flat.");
        find(sheet, "PROCEED").performClick();
        return dialog;
    }

    /** Opens MainActivity and picks the drawer item, as the driver does. */
    private static MainActivity open(int item) {
        // setup() runs create, start and resume, so the drawer and its menu exist before they are
        // used.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Calls the activity's listener directly rather than tapping the drawer.
        activity.onNavigationItemSelected(nav.getMenu().findItem(item));
        // Idling the main looper lets whatever the selection posted finish before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View leaveStatus() {
        open(R.id.nav_attendence).findViewById(R.id.btnLeaveStatus).performClick();
        return sheet("📋 My Leave Applications");
    }

    private void signInAs(String email, String driverId) {
        TestSupport.prefs().edit().putString("TOKEN", server.tokenFor(email)).putString("driver_id", driverId).apply();
    }

    /** Waits for the latest dialog to be the sheet with this title and returns its views. */
    private static View sheet(String title) {
        // Matching the title keeps the wait from accepting an earlier dialog, such as a date
        // picker or a sheet shown before.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Sets the date on the open picker and confirms it. */
    private static void pickDate(LocalDate date) {
        // The cast fails unless the latest dialog is the date picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so March, month value 3, is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's date listener update the screen before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles half a second, long enough for a request sent by mistake to reach the server. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        // waitFor is used as a half-second sleep that keeps polling until the deadline passes.
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static String day(int daysAgo) {
        // ISO year-month-day form, which is the form the screen's date fields are compared
        // against.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(RecyclerView rows, int position) {
        // A RecyclerView binds view holders only after layout. Without measuring and laying it
        // out, findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        View item = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.txtDate)).getText() + "|" + ((TextView) item.findViewById(R.id.txtStatus)).getText()
                + "|" + ((TextView) item.findViewById(R.id.txtTime)).getText();
    }

    private static int colour(View view) {
        // Reads the solid fill of a GradientDrawable background; any other kind of drawable makes
        // this cast throw.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    private static TextView find(View root, String text) {
        for (TextView view : all(root, TextView.class, new ArrayList<>())) {
            // contentEquals compares by characters against any CharSequence, including styled
            // text.
            if (text.contentEquals(view.getText())) return view;
        }
        // Null when no view has the text, which the tests use to assert absence.
        return null;
    }

    /**
     * Depth-first pre-order walk, so the list follows layout order; the EditText indices used
     * above rely on that order.
     */
    private static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }
}
