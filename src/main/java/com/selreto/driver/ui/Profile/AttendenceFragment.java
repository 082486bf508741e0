/*
 * Shows a driver's attendance for a date range and lets the driver apply for leave and review past
 * leave applications. onCreateView wires the views, sets a default range of the last seven days
 * and calls loadAttendance, which posts the range and the stored driver id, then refills both the
 * adapter's list and attendanceMap from the reply. The calendar dialog reads only attendanceMap,
 * so its colours reflect whatever the latest successful load returned. Leave submission and leave
 * history use separate calls that send a bearer token read from preferences. The three bottom
 * sheets are built entirely in code and sized through dpToPx.
 */
package com.selreto.driver.ui.Profile;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.R;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.AttendanceModel;
import com.selreto.driver.model.AttendanceResponse;
import com.selreto.driver.model.LeaveListResponse;
import com.selreto.driver.model.LeaveResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the search range, the loaded rows and the date-to-presence map as fields, so a search, the
 * list and the calendar dialog all work from the same state.
 */
public class AttendenceFragment extends Fragment {

    /**
     * Filled in onCreateView; callbacks write to them later, which is why each network callback
     * first checks isAdded.
     */
    private TextView txtName, txtHours, txtStartDate, txtEndDate;
    private Button btnSearch,btnOpenCalendar,btnApplyLeave,btnLeaveStatus;
    private RecyclerView recyclerView;

    /**
     * The same instance is handed to AttendanceAdapter, so loadAttendance changes this list in
     * place and then notifies the adapter instead of passing it a new list.
     */
    private final ArrayList<AttendanceModel> list = new ArrayList<>();
    // date (yyyy-MM-dd) -> present flag, used by the calendar dialog
    private final Map<String, Boolean> attendanceMap = new HashMap<>();
    private AttendanceAdapter adapter;

    /**
     * Both range bounds are yyyy-MM-dd strings, set in onCreateView and by openDatePicker, and
     * read only when loadAttendance builds its request; nothing checks that the start comes before
     * the end.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Reused across view creations; onCreateView resets it to the current time before subtracting,
     * so each new view starts from today rather than from the last computed start.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Holds the date picked in the apply-leave sheet between the picker callback and the submit
     * click; an empty value means no date has been chosen yet.
     */
    private String selectedLeaveDate="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout may lack some of the optional buttons, which is why the listeners further
        // down are attached only when findViewById returned a view.
        View v = inflater.inflate(R.layout.fragment_attendence, container, false);

        txtName = v.findViewById(R.id.txtName);
        txtHours = v.findViewById(R.id.txtHours);
        txtStartDate = v.findViewById(R.id.txtStartDate);
        txtEndDate = v.findViewById(R.id.txtEndDate);
        btnSearch = v.findViewById(R.id.btnSearch);
        btnOpenCalendar = v.findViewById(R.id.btnOpenCalendar);
        btnApplyLeave = v.findViewById(R.id.btnApplyLeave);
        btnLeaveStatus = v.findViewById(R.id.btnLeaveStatus);

        recyclerView = v.findViewById(R.id.recyclerAttendance);
        // The adapter receives the shared list before any data arrives, so the list starts empty
        // until the first response.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AttendanceAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        // Uses the same yyyy-MM-dd pattern as the picker output and the calendar dialog's lookup
        // keys, so all three agree on the date text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // ✅ today
        calendar.setTimeInMillis(System.currentTimeMillis());
        endDate = sdf.format(calendar.getTime());

        // ✅ last 7 days
        calendar.add(Calendar.DATE, -7);
        // The calendar was just moved back seven days from today, so the default range runs from
        // one week ago up to today.
        startDate = sdf.format(calendar.getTime());

        txtStartDate.setText(startDate);
        txtEndDate.setText(endDate);

        // Picking a date only updates the field and its label; no request is sent until the search
        // button is pressed.
        txtStartDate.setOnClickListener(x -> openDatePicker(true));
        txtEndDate.setOnClickListener(x -> openDatePicker(false));

        btnSearch.setOnClickListener(x -> {
            // Guards against an empty bound before sending; on failure the previous results stay
            // on screen.
            if (startDate.isEmpty() || endDate.isEmpty()) {
                Toast.makeText(getContext(), "Please select valid dates", Toast.LENGTH_SHORT).show();
                return;
            }
            loadAttendance();
        });

        // findViewById returns null when the id is absent from the inflated layout, so each
        // optional button gets a listener only if it exists.
        if (btnOpenCalendar != null) {
            btnOpenCalendar.setOnClickListener(x -> showAttendanceCalendarDialog());
        }
        if (btnApplyLeave != null) {
            btnApplyLeave.setOnClickListener(x -> showApplyLeaveDialog());
        }
        if (btnLeaveStatus != null) {
            btnLeaveStatus.setOnClickListener(x -> fetchLeaveStatusApi());
        }

        // Loads the default week once when the view is created, so the list and total are filled
        // before any search.
        loadAttendance();

        return v;
    }

    /**
     * Writes the chosen date into startDate or endDate, depending on isStart, and mirrors it in
     * the matching label. The picker always opens on today's date, not on the value currently
     * shown.
     */
    private void openDatePicker(boolean isStart) {
        Calendar c = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(
                requireContext(),
                (view, year, month, day) -> {

                    // DatePickerDialog reports a zero-based month, so one is added; month index 2
                    // and day 7 become "03" and "07", giving the same shape as the defaults.
                    String selected = String.format(Locale.getDefault(),
                            "%04d-%02d-%02d", year, month + 1, day);

                    if (isStart) {
                        startDate = selected;
                        txtStartDate.setText(selected);
                    } else {
                        endDate = selected;
                        txtEndDate.setText(selected);
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );

        dialog.show();
    }

    /**
     * Posts driverId, startDate and endDate as a JSON body and, on a usable reply, rebuilds the
     * row list, attendanceMap, the driver name and the total-hours label. A null body or null data
     * returns early and leaves the previous rows in place.
     */
    private void loadAttendance() {

        try {

            JSONObject json = new JSONObject();
            // The driver id comes from shared preferences under "driver_id"; when it is missing an
            // empty string is sent.
            json.put("driverId", Const.getSharedPreferences(getActivity())
                    .getString("driver_id", ""));
            json.put("startDate", startDate);
            json.put("endDate", endDate);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    json.toString()
            );

            RetrofitService.RetrofitService()
                    .getDriverAttendance(body)
                    .enqueue(new Callback<AttendanceResponse>() {

                        @Override
                        public void onResponse(
                                Call<AttendanceResponse> call,
                                Response<AttendanceResponse> response) {

                            // The reply can arrive after the fragment has been detached; touching
                            // views or getContext then would fail, so the callback stops here.
                            if (!isAdded()) return;
                            // Retrofit gives a null body for unsuccessful HTTP responses, so those
                            // are dropped here as well.
                            if (response.body() == null) return;

                            AttendanceResponse res = response.body();
                            if (res.data == null) return;

                            if (res.data.driver != null &&
                                    res.data.driver.driverName != null) {
                                // The name label is only overwritten when the reply carries a
                                // name, so a partial reply keeps the previous name.
                                txtName.setText(res.data.driver.driverName);
                            }

                            // Both collections are cleared before refilling so that repeated
                            // searches replace rows instead of adding to them.
                            list.clear();
                            attendanceMap.clear(); // ✅ clear before update
                            int totalHours = 0;
                            int totalMinutes = 0;

                            if (res.data.attendanceByDate != null) {

                                for (AttendanceResponse.AttendanceByDate a :
                                        res.data.attendanceByDate) {

                                    AttendanceModel model = new AttendanceModel();
                                    model.date = a.date;
                                    // The adapter gets a ready-made status word and a formatted
                                    // time string, so it needs no logic of its own for either.
                                    model.status = a.attendance ? "Present" : "Absent";
                                    model.time = a.totalDutyHours + " Hr "
                                            + a.totalDutyMinutes + " Min";

                                    // Hours and minutes are summed separately and only normalised
                                    // when the label is built below.
                                    totalHours += a.totalDutyHours;
                                    totalMinutes += a.totalDutyMinutes;
                                    list.add(model);

                                    // map date to attendance (skip entries without a date)
                                    if (a.date != null) {
                                        // Keys are the server's date strings; the calendar dialog
                                        // looks them up with yyyy-MM-dd keys, so a day is coloured
                                        // only when the server uses that exact format.
                                        attendanceMap.put(a.date, a.attendance);
                                    }
                                }
                            }

                            // Carries whole hours out of the minute sum: 5 hours and 130 minutes
                            // become 5 + 130 / 60 = 7 Hr and 130 % 60 = 10 Min.
                            txtHours.setText("Total Duty Hours : "
                                    + (totalHours + totalMinutes / 60) + " Hr " + totalMinutes % 60 + " Min");

                            // The adapter already holds this list, so a full refresh is all it
                            // needs to redraw the new rows.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(Call<AttendanceResponse> call, Throwable t) {
                            if (!isAdded()) return;
                            // On network failure the old rows, name and total stay as they were;
                            // only a toast is shown.
                            Toast.makeText(getContext(),
                                    "Failed to fetch attendance data",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (Exception e) {
            // An exception while building the body is only printed; no request is sent and the
            // screen is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Requests the driver's leave applications with a bearer token from preferences and opens the
     * status sheet with the returned list.
     */
    private void fetchLeaveStatusApi() {
        if (!isAdded() || getActivity() == null) return;

        // The stored value under "TOKEN" is prefixed with "Bearer "; when it is missing the header
        // holds only the prefix.
        String token = "Bearer " + Const.getSharedPreferences(getActivity()).getString("TOKEN", "");

        RetrofitService.RetrofitService().getLeaveApplications(token)
                .enqueue(new Callback<LeaveListResponse>() {
                    @Override
                    public void onResponse(Call<LeaveListResponse> call, Response<LeaveListResponse> response) {
                        if (!isAdded()) return;
                        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                            // The list itself may still be null; showLeaveStatusDialog treats null
                            // like an empty list.
                            List<LeaveListResponse.Application> applications = response.body().data.applications;
                            showLeaveStatusDialog(applications);
                        } else {
                            // A non-2xx reply or a reply without data only produces this toast; no
                            // sheet opens.
                            Toast.makeText(getContext(), "Unable to fetch leave history", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LeaveListResponse> call, Throwable t) {
                        if (isAdded())
                            Toast.makeText(getContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds a bottom sheet with a title and a scrollable column holding one card per application,
     * or a single placeholder line when there are none.
     */
    private void showLeaveStatusDialog(List<LeaveListResponse.Application> applications) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dpToPx(20), dpToPx(24), dpToPx(20), dpToPx(24));

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#0F172A"));
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded.
        bg.setCornerRadii(new float[]{dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20), 0, 0, 0, 0});
        root.setBackground(bg);

        TextView title = new TextView(requireContext());
        title.setText("📋 My Leave Applications");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.WHITE);
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        // A ScrollView takes a single child, so all cards go into listLayout and that layout is
        // the one view added.
        ScrollView scrollView = new ScrollView(requireContext());
        LinearLayout listLayout = new LinearLayout(requireContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setPadding(0, dpToPx(16), 0, 0);

        // Null and empty lists take the same branch, so a reply without applications still opens
        // the sheet with a message.
        if (applications == null || applications.isEmpty()) {
            TextView empty = new TextView(requireContext());
            empty.setText("No leave applications found.");
            empty.setTextColor(Color.parseColor("#94A3B8"));
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, dpToPx(30), 0, dpToPx(30));
            listLayout.addView(empty);
        } else {
            for (LeaveListResponse.Application app : applications) {
                listLayout.addView(createLeaveCard(app));
            }
        }

        scrollView.addView(listLayout);
        root.addView(scrollView);

        dialog.setContentView(root);
        Window win = dialog.getWindow();
        // The window background is made transparent so the rounded corners of the root background
        // are not covered by the default sheet colour.
        if (win != null) win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Builds one card with a subject line, a coloured status badge on the right, the application
     * date and the description, falling back to a default text for each missing value.
     */
    private View createLeaveCard(LeaveListResponse.Application app) {
        CardView card = new CardView(requireContext());
        card.setCardBackgroundColor(Color.parseColor("#1E293B"));
        card.setRadius(dpToPx(12));
        card.setCardElevation(dpToPx(2));
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(0, 0, 0, dpToPx(12));
        card.setLayoutParams(cardParams);

        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dpToPx(14), dpToPx(12), dpToPx(14), dpToPx(12));

        // Header row: Subject & Status Badge
        LinearLayout header = new LinearLayout(requireContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);

        TextView subject = new TextView(requireContext());
        subject.setText(app.subject != null ? app.subject : "Leave Request");
        subject.setTextColor(Color.WHITE);
        subject.setTypeface(null, android.graphics.Typeface.BOLD);
        subject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 lets the subject take all space not used by the badge, pushing
        // the badge to the right edge.
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        subject.setLayoutParams(subParams);
        header.addView(subject);

        // Status Badge
        TextView badge = new TextView(requireContext());
        // The status is lowercased before comparing, so "Approved" and "APPROVED" both match; a
        // null status shows as PENDING.
        String status = app.status != null ? app.status.toLowerCase() : "pending";
        badge.setText(status.toUpperCase());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTypeface(null, android.graphics.Typeface.BOLD);
        badge.setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4));

        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setCornerRadius(dpToPx(6));
        if (status.equals("approved")) {
            badgeBg.setColor(Color.parseColor("#166534")); // Green
            badge.setTextColor(Color.parseColor("#4ADE80"));
        } else if (status.equals("rejected")) {
            badgeBg.setColor(Color.parseColor("#991B1B")); // Red
            badge.setTextColor(Color.parseColor("#FCA5A5"));
        } else {
            badgeBg.setColor(Color.parseColor("#854D0E")); // Amber/Pending
            badge.setTextColor(Color.parseColor("#FDE047"));
        }
        badge.setBackground(badgeBg);
        header.addView(badge);
        content.addView(header);

        // Date Row
        TextView date = new TextView(requireContext());
        date.setText("📅 Date: " + (app.applicationDate != null ? app.applicationDate : "N/A"));
        date.setTextColor(Color.parseColor("#38BDF8"));
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        date.setPadding(0, dpToPx(6), 0, dpToPx(4));
        content.addView(date);

        // Description
        TextView desc = new TextView(requireContext());
        desc.setText(app.description != null ? app.description : "");
        desc.setTextColor(Color.parseColor("#94A3B8"));
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        content.addView(desc);

        card.addView(content);
        return card;
    }

    /**
     * Builds the leave form with a tappable date label, subject and reason fields and a submit
     * button that validates the form and hands the values to submitLeaveApi.
     */
    private void showApplyLeaveDialog() {
        if (!isAdded() || getActivity() == null) return;

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dpToPx(20), dpToPx(24), dpToPx(20), dpToPx(24));

        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(Color.parseColor("#0F172A"));
        bgDrawable.setCornerRadii(new float[]{dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20), 0, 0, 0, 0});
        root.setBackground(bgDrawable);

        TextView title = new TextView(requireContext());
        title.setText("📝 Apply Leave Request");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.WHITE);
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView dateLabel = new TextView(requireContext());
        dateLabel.setText("Select Date 📅");
        dateLabel.setTextColor(Color.parseColor("#94A3B8"));
        dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        dateLabel.setPadding(dpToPx(14), dpToPx(14), dpToPx(14), dpToPx(14));
        dateLabel.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable dateBg = new GradientDrawable();
        dateBg.setColor(Color.parseColor("#1E293B"));
        dateBg.setCornerRadius(dpToPx(12));
        dateLabel.setBackground(dateBg);

        LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dateParams.setMargins(0, dpToPx(16), 0, dpToPx(10));
        dateLabel.setLayoutParams(dateParams);

        // Cleared each time the sheet opens so that a date picked in an earlier sheet is not
        // submitted again by accident.
        selectedLeaveDate = "";
        dateLabel.setOnClickListener(x -> {
            Calendar c = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    requireContext(),
                    (view, year, month, day) -> {
                        // Month is zero-based in the callback, hence the +1; the value is stored
                        // in the field read by the submit handler.
                        selectedLeaveDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, day);
                        dateLabel.setText("Application Date: " + selectedLeaveDate);
                        dateLabel.setTextColor(Color.WHITE);
                    },
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH)
            );
            datePickerDialog.show();
        });
        root.addView(dateLabel);

        // Both inputs come from createCustomEditText so they share background, padding and
        // margins.
        EditText subjectInput = createCustomEditText("Subject (e.g. Leave request)");
        root.addView(subjectInput);

        EditText reasonInput = createCustomEditText("Reason for leave...");
        reasonInput.setMinLines(3);
        reasonInput.setGravity(Gravity.TOP);
        root.addView(reasonInput);

        MaterialButton btnSubmit = new MaterialButton(requireContext());
        btnSubmit.setText("PROCEED");
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btnSubmit.setTypeface(null, android.graphics.Typeface.BOLD);
        btnSubmit.setBackgroundColor(Color.parseColor("#0D9488"));
        btnSubmit.setCornerRadius(dpToPx(12));
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(48));
        btnParams.setMargins(0, dpToPx(16), 0, 0);
        btnSubmit.setLayoutParams(btnParams);

        btnSubmit.setOnClickListener(x -> {
            String sub = subjectInput.getText().toString().trim();
            String des = reasonInput.getText().toString().trim();

            // Checks run in order date, subject, reason; the first missing value shows its toast
            // and stops, so only one message appears at a time.
            if (selectedLeaveDate.isEmpty()) {
                Toast.makeText(getContext(), "Please select date from calendar", Toast.LENGTH_SHORT).show();
                return;
            }
            if (sub.isEmpty()) {
                Toast.makeText(getContext(), "Please enter subject", Toast.LENGTH_SHORT).show();
                return;
            }
            if (des.isEmpty()) {
                Toast.makeText(getContext(), "Please enter leave reason", Toast.LENGTH_SHORT).show();
                return;
            }

            // The sheet is passed along so it can be closed only after the server accepts the
            // request; on failure it stays open with the entered text.
            submitLeaveApi(selectedLeaveDate, sub, des, dialog);
        });
        root.addView(btnSubmit);

        dialog.setContentView(root);
        Window win = dialog.getWindow();
        if (win != null) win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Posts the date, subject and description as JSON with the bearer token and, on success, shows
     * the server's message and dismisses the sheet.
     */
    private void submitLeaveApi(String date, String sub, String des, BottomSheetDialog dialog) {
        try {
            JSONObject json = new JSONObject();
            json.put("applicationDate", date);
            json.put("subject", sub);
            json.put("description", des);

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            String token = "Bearer " + Const.getSharedPreferences(getActivity()).getString("TOKEN", "");

            RetrofitService.RetrofitService().submitLeaveRequest(token, body)
                    .enqueue(new Callback<LeaveResponse>() {
                        @Override
                        public void onResponse(Call<LeaveResponse> call, Response<LeaveResponse> response) {
                            if (!isAdded()) return;
                            if (response.isSuccessful() && response.body() != null) {
                                // The toast shows whatever message the server returned, so the
                                // success wording comes from the reply, not from this class.
                                Toast.makeText(getContext(), response.body().message, Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            } else {
                                Toast.makeText(getContext(), "Failed to submit application", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<LeaveResponse> call, Throwable t) {
                            if (isAdded())
                                Toast.makeText(getContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (Exception e) {
            // A failure while building the JSON is only printed; the sheet stays open and nothing
            // is sent.
            e.printStackTrace();
        }
    }

    /**
     * Returns a full-width field with the form's dark rounded background and spacing; callers only
     * add lines or gravity where needed.
     */
    private EditText createCustomEditText(String hint) {
        EditText et = new EditText(requireContext());
        et.setHint(hint);
        et.setHintTextColor(Color.parseColor("#64748B"));
        et.setTextColor(Color.WHITE);
        et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        et.setPadding(dpToPx(14), dpToPx(14), dpToPx(14), dpToPx(14));

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#1E293B"));
        bg.setCornerRadius(dpToPx(12));
        et.setBackground(bg);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dpToPx(8), 0, dpToPx(4));
        et.setLayoutParams(params);
        return et;
    }

    /**
     * Draws the current month from the device clock as a seven-column grid, colouring each day
     * green or red when attendanceMap has an entry for it and neutral otherwise. Dates outside the
     * last loaded range therefore always appear neutral.
     */
    private void showAttendanceCalendarDialog() {

        if (!isAdded() || getActivity() == null) return;

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dpToPx(20), dpToPx(24), dpToPx(20), dpToPx(24));

        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(Color.parseColor("#0F172A"));
        bgDrawable.setCornerRadii(new float[]{dpToPx(24), dpToPx(24), dpToPx(24), dpToPx(24), 0, 0, 0, 0});
        root.setBackground(bgDrawable);

        TextView title = new TextView(requireContext());
        title.setText("📅 Attendance Dashboard");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.WHITE);
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        LinearLayout legendContainer = new LinearLayout(requireContext());
        legendContainer.setOrientation(LinearLayout.HORIZONTAL);
        legendContainer.setGravity(Gravity.CENTER);
        legendContainer.setPadding(0, dpToPx(12), 0, dpToPx(16));

        // The legend colours match the ones used for day cells below, so the two must change
        // together.
        legendContainer.addView(createLegendItem("Present", "#22C55E"));
        legendContainer.addView(createLegendItem("Absent", "#EF4444"));

        root.addView(legendContainer);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

        TextView monthHeader = new TextView(requireContext());
        monthHeader.setText(monthFormat.format(cal.getTime()));
        monthHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        monthHeader.setTextColor(Color.parseColor("#94A3B8"));
        monthHeader.setGravity(Gravity.CENTER);
        monthHeader.setPadding(0, 0, 0, dpToPx(12));
        root.addView(monthHeader);

        GridLayout weeksGrid = new GridLayout(requireContext());
        // Seven columns line up with the Sunday-first weekday labels and with the blank cells
        // added before day one.
        weeksGrid.setColumnCount(7);
        String[] weekDays = {"S", "M", "T", "W", "T", "F", "S"};

        for (String day : weekDays) {
            TextView tv = new TextView(requireContext());
            tv.setText(day);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#64748B"));
            tv.setTypeface(null, android.graphics.Typeface.BOLD);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Zero width with column weight 1 makes all seven labels share the row width equally.
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            tv.setLayoutParams(params);
            weeksGrid.addView(tv);
        }
        root.addView(weeksGrid);

        GridLayout daysGrid = new GridLayout(requireContext());
        daysGrid.setColumnCount(7);
        daysGrid.setPadding(0, dpToPx(8), 0, dpToPx(16));

        // Works on a clone so cal, which fed the month header, is not moved while the days are
        // stepped through.
        Calendar month = (Calendar) cal.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);

        // empty cells before the first day, Sunday-first like the header row
        int firstDay = month.get(Calendar.DAY_OF_WEEK) - 1;
        // getActualMaximum gives this month's real length, from 28 to 31, including leap-year
        // February.
        int totalDays = month.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Blank views take up the leading grid slots so that day 1 lands under its weekday label.
        for (int i = 0; i < firstDay; i++) {
            View empty = new View(requireContext());
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0;
            params.height = dpToPx(40);
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            empty.setLayoutParams(params);
            daysGrid.addView(empty);
        }

        SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        for (int d = 1; d <= totalDays; d++) {
            month.set(Calendar.DAY_OF_MONTH, d);
            // The key is formatted with the same pattern as the date bounds so it can match the
            // server dates stored in attendanceMap.
            String dateKey = key.format(month.getTime());

            TextView day = new TextView(requireContext());
            day.setText(String.valueOf(d));
            day.setGravity(Gravity.CENTER);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            day.setTypeface(null, android.graphics.Typeface.BOLD);

            GradientDrawable dayBg = new GradientDrawable();
            dayBg.setCornerRadius(dpToPx(12));

            if (attendanceMap.containsKey(dateKey)) {
                Boolean present = attendanceMap.get(dateKey);
                // Boolean.TRUE.equals also copes with a null value, which would fall to the red
                // absent branch.
                if (Boolean.TRUE.equals(present)) {
                    dayBg.setColor(Color.parseColor("#22C55E"));
                    day.setTextColor(Color.WHITE);
                } else {
                    dayBg.setColor(Color.parseColor("#EF4444"));
                    day.setTextColor(Color.WHITE);
                }
            } else {
                // Days without an entry, such as future days or days outside the loaded range,
                // keep a muted background and grey text.
                dayBg.setColor(Color.parseColor("#1E293B"));
                day.setTextColor(Color.parseColor("#94A3B8"));
            }
            day.setBackground(dayBg);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0;
            params.height = dpToPx(38);
            params.setMargins(dpToPx(2), dpToPx(4), dpToPx(2), dpToPx(4));
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            day.setLayoutParams(params);

            daysGrid.addView(day);
        }

        root.addView(daysGrid);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    /**
     * Returns a small coloured dot followed by a label, laid out horizontally with side padding so
     * two items can sit next to each other.
     */
    private View createLegendItem(String text, String colorHex) {
        LinearLayout item = new LinearLayout(requireContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(dpToPx(8), 0, dpToPx(8), 0);

        View dot = new View(requireContext());
        GradientDrawable dotBg = new GradientDrawable();
        dotBg.setShape(GradientDrawable.OVAL);
        dotBg.setColor(Color.parseColor(colorHex));
        dot.setBackground(dotBg);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dpToPx(10), dpToPx(10));
        dotParams.setMarginEnd(dpToPx(6));
        dot.setLayoutParams(dotParams);

        TextView label = new TextView(requireContext());
        label.setText(text);
        label.setTextColor(Color.parseColor("#CBD5E1"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        item.addView(dot);
        item.addView(label);
        return item;
    }

    /**
     * Converts density-independent pixels to pixels for the current screen, e.g. 20 dp at density
     * 2.75 gives 55 px. requireContext throws when the fragment is not attached, so it may only be
     * called while the fragment is added.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * requireContext().getResources().getDisplayMetrics().density);
    }
}
