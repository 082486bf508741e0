/*
 * Shows the signed-in driver's task assignments in a list and, alongside, tries to read the
 * device's last known location so the adapter can use it for distances. onCreate wires the toolbar
 * and RecyclerView around the shared taskList, starts the location lookup, then reads the saved
 * token; only a non-blank token leads to fetchTaskAssignments, which loads page 1 with 10 items.
 * The network callback replaces taskList's contents in place and notifies the adapter, so the
 * activity and the adapter must keep sharing that same list object. Location arrives on its own
 * and is pushed to the adapter whenever it comes, before or after the tasks.
 */
package com.selreto.driver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.Adapters.TaskAdapter;
import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.TaskAssignmentResponse;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskAssignmentsActivity extends AppCompatActivity {

    /**
     * Matched in onRequestPermissionsResult so that only this activity's location request triggers
     * another attempt at the location lookup.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;

    private Toolbar toolbar;
    private RecyclerView rvTasks;
    private ProgressBar progressBar;
    private TextView tvNoTasks;

    private TaskAdapter adapter;
    /**
     * The single list instance handed to TaskAdapter; it is final and is only cleared and
     * refilled, never replaced, because the adapter was built around this exact object.
     */
    private final List<TaskAssignmentResponse.Assignment> taskList = new ArrayList<>();
    /**
     * Raw saved token; fetchTaskAssignments adds the "Bearer " prefix when it is not already
     * present.
     */
    private String token = "";

    // Location provider
    private FusedLocationProviderClient fusedLocationClient;

    private static final String TAG = "TASK_API_DEBUG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_assignments);

        // Init views
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if ( getSupportActionBar() != null ) {
            getSupportActionBar().setTitle("Task Assignments");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        rvTasks = findViewById(R.id.rvTasks);
        progressBar = findViewById(R.id.progressBar);
        tvNoTasks = findViewById(R.id.tvNoTasks);

        // Setup recycler view adapter
        rvTasks.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskAdapter(this, taskList);
        rvTasks.setAdapter(adapter);

        // Initialize Location Client
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Location is requested before the token check, so it runs even when no tasks will be
        // loaded; the adapter is created just above, so the location callback has a target for the
        // coordinates.
        fetchDriverCurrentLocation();

        // Get saved token
        SharedPreferences sp = Const.getSharedPreferences(this);
        token = sp.getString("TOKEN", "");

        Log.d(TAG, "Saved Token present: " + (token != null && !token.trim().isEmpty()));

        // A missing key and a blank or whitespace-only value are treated alike: no request is made
        // and only the empty-state text is shown.
        if (token == null || token.trim().isEmpty()) {
            Toast.makeText(this, "Session expired or Token missing", Toast.LENGTH_LONG).show();
            tvNoTasks.setVisibility(View.VISIBLE);
        } else {
            // Load tasks from page 1 limit 10
            fetchTaskAssignments(1, 10);
        }
    }

    @SuppressLint("MissingPermission")
    private void fetchDriverCurrentLocation() {
        // The lookup goes ahead when either fine or coarse location is granted; only when both are
        // missing does it ask for both and return, leaving onRequestPermissionsResult to call this
        // method again.
        if ( ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {

            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }

        // getLastLocation returns a cached fix and can succeed with null when none is cached, so
        // the null branch only logs and the adapter keeps whatever location it had before.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if ( location != null ) {
                            double currentLatitude = location.getLatitude();
                            double currentLongitude = location.getLongitude();

                            Log.d(TAG, "Current Driver Location: " + currentLatitude + ", " + currentLongitude);

                            // Update adapter location if successfully loaded from device
                            if ( adapter != null ) {
                                adapter.setCurrentLocation(currentLatitude, currentLongitude);
                            }
                        } else {
                            Log.e(TAG, "Driver Location is null. Make sure GPS is enabled.");
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ( requestCode == LOCATION_PERMISSION_REQUEST_CODE ) {
            // Fine or coarse location, in the order requested: either one is enough.
            if ( grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) ) {
                // Permission granted, read the location
                fetchDriverCurrentLocation();
            } else {
                // On denial the adapter never receives a location; the task list itself still
                // loads.
                Toast.makeText(this, "Location permission denied. Distance calculation won't work.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * page and limit go straight into the request; each successful response replaces the whole
     * list rather than appending to it.
     */
    private void fetchTaskAssignments(int page, int limit) {
        progressBar.setVisibility(View.VISIBLE);
        tvNoTasks.setVisibility(View.GONE);

        // Construct Bearer Header
        String authHeader = token.startsWith("Bearer ") ? token : "Bearer " + token;

        Log.d(TAG, "Executing Request with Auth Header");

        Call<TaskAssignmentResponse> call = RetrofitService.RetrofitService().getTaskAssignments(
                authHeader,
                page,
                limit
        );

        // Log resolved endpoint URL
        Log.d(TAG, "API Request URL: " + call.request().url());

        call.enqueue(new Callback<TaskAssignmentResponse>() {
            @Override
            public void onResponse(Call<TaskAssignmentResponse> call, Response<TaskAssignmentResponse> response) {
                // runOnUiThread runs the block at once when the callback is already on the main
                // thread, and posts it there otherwise.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);

                    Log.d(TAG, "HTTP Response Body: " + new Gson().toJson(response.body()));

                    // Success is checked at two levels: the HTTP status and a non-null body here,
                    // then the body's own success flag and non-null data below.
                    if ( response.isSuccessful() && response.body() != null ) {
                        TaskAssignmentResponse res = response.body();

                        // Log response fields
                        Log.d(TAG, "res.success: " + res.success);
                        Log.d(TAG, "res.data is null? " + (res.data == null));
                        if ( res.data != null ) {
                            Log.d(TAG, "res.data.assignments is null? " + (res.data.assignments == null));
                        }

                        // A body that reports failure or lacks data still clears the list, so
                        // tasks from an earlier load are not left on screen.
                        if ( res.success && res.data != null && res.data.assignments != null ) {
                            taskList.clear();
                            taskList.addAll(res.data.assignments);
                            adapter.notifyDataSetChanged();
                        } else {
                            taskList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // checkEmptyState is only reached on this path; on HTTP errors and network
                        // failures below, the empty text is shown but the list and RecyclerView
                        // are left as they were.
                        checkEmptyState();
                    } else {
                        tvNoTasks.setVisibility(View.VISIBLE);
                        try {
                            String errorString = response.errorBody() != null ? response.errorBody().string() : "Unknown Error";
                            Log.e(TAG, "Response Failed Body: " + errorString);
                        } catch (Exception e) {
                            Log.e(TAG, "Error parsing failure body", e);
                        }
                        // Example: a 401 reply shows "Failed to load tasks (Code 401)".
                        Toast.makeText(TaskAssignmentsActivity.this, "Failed to load tasks (Code " + response.code() + ")", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(Call<TaskAssignmentResponse> call, Throwable t) {
                // Reached when the request cannot complete or the body cannot be converted; the
                // progress bar is hidden here as on every other path.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    tvNoTasks.setVisibility(View.VISIBLE);
                    Log.e(TAG, "Network Execution Crash Failure: ", t);
                    Toast.makeText(TaskAssignmentsActivity.this, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * After this call exactly one of the empty-state text and the list is visible, chosen by
     * whether taskList holds any assignment.
     */
    private void checkEmptyState() {
        if ( taskList.isEmpty() ) {
            tvNoTasks.setVisibility(View.VISIBLE);
            rvTasks.setVisibility(View.GONE);
        } else {
            tvNoTasks.setVisibility(View.GONE);
            rvTasks.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both the toolbar's up arrow and the system back action end here, closing the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
