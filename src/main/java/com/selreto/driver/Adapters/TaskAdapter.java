/*
 * A RecyclerView adapter that shows task assignments as cards and, on a tap, checks the device
 * position against the task's destination before opening a confirmation popup or an error popup.
 * Rows are inflated in onCreateViewHolder, filled in onBindViewHolder, and each bind attaches a
 * click listener that runs checkLocationAndShowPopup for that row's task. The current position
 * lives in two fields that setCurrentLocation fills and that are read only at click time, so it
 * must be called before a tap or every tap reports a missing location. Both popups are built in
 * code with dpToPx sizes and shown only while isContextValid holds.
 */
package com.selreto.driver.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.R;
import com.selreto.driver.model.TaskAssignmentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds TaskAssignmentResponse.Assignment items to R.layout.item_task_assignment rows and owns the
 * location gate that decides which popup a tap opens.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

    /**
     * Used to inflate rows, build dialogs and read screen density; when it is an Activity, its
     * lifecycle decides whether popups may be shown.
     */
    private final Context context;
    /**
     * Never null after construction: a non-null list passed in is kept by reference, so updateList
     * clears and refills the caller's own list object.
     */
    private final List<TaskAssignmentResponse.Assignment> taskList;
    /**
     * Zero in both fields is treated as "no fix yet": checkLocationAndShowPopup refuses to measure
     * when latitude and longitude are both exactly 0.
     */
    private double currentLat = 0;
    private double currentLng = 0;

    public TaskAdapter(Context context, List<TaskAssignmentResponse.Assignment> taskList) {
        this.context = context;
        this.taskList = taskList != null ? taskList : new ArrayList<>();
    }

    /**
     * Only stores the coordinates; rows need no rebind because the click handler reads the fields
     * when the card is tapped.
     */
    public void setCurrentLocation(double lat, double lng) {
        this.currentLat = lat;
        this.currentLng = lng;
    }

    /**
     * Replaces the contents in place: a null newList leaves the list empty, and
     * notifyDataSetChanged redraws every visible row since no finer change events are sent.
     */
    public void updateList(List<TaskAssignmentResponse.Assignment> newList) {
        taskList.clear();
        if (newList != null) taskList.addAll(newList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_task_assignment, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        // A null entry returns before any view is touched, so the row keeps whatever the recycled
        // holder last displayed.
        TaskAssignmentResponse.Assignment task = taskList.get(position);

        if (task == null) return;

        // Task Title
        holder.tvTaskTitle.setText(task.taskTitle != null ? task.taskTitle : "No Title");
        holder.tvSubject.setText(task.subject != null ? task.subject : "");
        holder.tvDescription.setText(task.description != null ? task.description : "");

        // Address - Direct shows karo, no location logic
        if (task.destination != null && task.destination.address != null
                && !task.destination.address.trim().isEmpty()) {
            // The address row stays visible in both branches; a null destination, null address or
            // whitespace-only address shows the fallback text instead.
            holder.tvAddress.setText("📍 " + task.destination.address);
            holder.tvAddress.setVisibility(View.VISIBLE);
        } else {
            holder.tvAddress.setText("📍 Address not available");
            holder.tvAddress.setVisibility(View.VISIBLE);
        }

        // Assigned By
        if (task.assignedBy != null && task.assignedBy.name != null
                && !task.assignedBy.name.trim().isEmpty()) {
            holder.tvAssignedBy.setText("Assigned By: " + task.assignedBy.name);
            holder.tvAssignedBy.setVisibility(View.VISIBLE);
        } else {
            holder.tvAssignedBy.setVisibility(View.GONE);
        }

        // Due Date
        if (task.dueDate != null && task.dueDate.length() >= 10) {
            holder.tvDueDate.setText("Due: " + task.dueDate.substring(0, 10));
            holder.tvDueDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvDueDate.setVisibility(View.GONE);
        }

        // Priority badge
        String priority = task.priority != null ? task.priority.toUpperCase() : "NORMAL";
        holder.tvPriority.setText(priority);
        GradientDrawable badge = new GradientDrawable();
        // The corner radius is 8dp in pixels, e.g. density 2.0 gives 16px; unlike dpToPx the value
        // is not rounded.
        badge.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        switch (priority) {
            case "HIGH": case "URGENT":
                badge.setColor(Color.parseColor("#EF4444")); break;
            case "MEDIUM":
                badge.setColor(Color.parseColor("#F59E0B")); break;
            default:
                badge.setColor(Color.parseColor("#10B981")); break;
        }
        holder.tvPriority.setBackground(badge);

        // ✅ Card click → location check → popup
        holder.itemView.setOnClickListener(v -> {
            checkLocationAndShowPopup(task);
        });
    }

    // ✅ Location check with precise coordinates
    private void checkLocationAndShowPopup(TaskAssignmentResponse.Assignment task) {

        // Task location check
        if (task == null || task.destination == null) {
            showErrorDialog("Task Location Invalid",
                    "Is task ke liye destination location available nahi hai.");
            return;
        }

        // Coordinates come straight from the destination; a radius of 0 or below falls back to 100
        // metres, so radiusMeters = 0 accepts taps up to 100 m away.
        double taskLat    = task.destination.lat;
        double taskLng    = task.destination.lng;
        int    radiusMeters = task.destination.radiusMeters > 0
                ? task.destination.radiusMeters : 100;

        // Coordinates valid hain ya nahi
        if (taskLat == 0 && taskLng == 0) {
            showErrorDialog("Task Location Invalid",
                    "Manager ne is task ke liye sahi Latitude/Longitude set nahi kiye hain.");
            return;
        }

        // Current location available hai ya nahi
        if (currentLat == 0 && currentLng == 0) {
            showErrorDialog("Current Location Missing",
                    "Aapki current location fetch nahi ho paayi hai. Kripya GPS enable karein.");
            return;
        }

        // ✅ Exact distance calculate karo Android Location API se
        float[] results = new float[1];
        try {
            Location.distanceBetween(
                    currentLat, currentLng,
                    taskLat,    taskLng,
                    results
            );
        } catch (IllegalArgumentException e) {
            showErrorDialog("Location Error", "Invalid coordinates provided.");
            return;
        }

        float distanceMeters = results[0];
        // The boundary is inclusive: with radius 100, a distance of 100.0 m passes and 100.4 m
        // fails.
        boolean locationMatch = distanceMeters <= radiusMeters;

        // On success the distance is truncated by the int cast (99.8 m shows as 99), while the
        // failure message rounds with "%.0f" (150.6 m shows as 151).
        if (locationMatch) {
            // ✅ Location match — popup show karo
            showTaskSuccessPopup(task, (int) distanceMeters);
        } else {
            // ❌ Location match nahi — error popup with distance
            showErrorDialog("Location Not Matched",
                    "Aap task location se " +
                            String.format("%.0f", distanceMeters) +
                            " meters door hain.\n\n" +
                            "Is task ko open karne ke liye aapko " +
                            radiusMeters + " meters ke andar hona zaroori hai.");
        }
    }

    /**
     * Builds a card of icon, title, distance message and two equal buttons in code. Because it
     * cannot be cancelled, only Cancel or Start Task close it, and Start Task only dismisses it
     * and shows a toast.
     */
    private void showTaskSuccessPopup(TaskAssignmentResponse.Assignment task, int distance) {
        // Showing a dialog for a finishing or destroyed Activity would fail, so the popup is
        // silently skipped in that state.
        if (!isContextValid()) return;

        final AlertDialog.Builder builder =
                new AlertDialog.Builder(context);

        CardView cardView =
                new CardView(context);
        cardView.setRadius(dpToPx(20));
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setCardElevation(dpToPx(10));
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        int margin = dpToPx(24);
        cardParams.setMargins(margin, margin, margin, margin);
        cardView.setLayoutParams(cardParams);

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        mainLayout.setPadding(dpToPx(24), dpToPx(24), dpToPx(24), dpToPx(24));

        // Icon
        FrameLayout iconContainer = new FrameLayout(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                dpToPx(72), dpToPx(72)
        );
        iconContainer.setLayoutParams(iconParams);
        GradientDrawable iconBg = new GradientDrawable();
        iconBg.setShape(GradientDrawable.OVAL);
        iconBg.setColor(Color.parseColor("#E6F4EA"));
        iconContainer.setBackground(iconBg);

        TextView iconText = new TextView(context);
        iconText.setText("📍");
        iconText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        FrameLayout.LayoutParams iconTextParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        iconTextParams.gravity = android.view.Gravity.CENTER;
        iconText.setLayoutParams(iconTextParams);
        iconContainer.addView(iconText);

        // Title
        TextView titleText = new TextView(context);
        // Falls back to a fixed heading when the task has no title, so the title view is never
        // empty.
        titleText.setText(task.taskTitle != null ? task.taskTitle : "Location Verified");
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setTextColor(Color.parseColor("#1F2937"));
        titleText.setTypeface(null, android.graphics.Typeface.BOLD);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        titleParams.setMargins(0, dpToPx(16), 0, 0);
        titleText.setLayoutParams(titleParams);

        // ✅ Distance dikhao popup mein
        TextView messageText = new TextView(context);
        messageText.setText("Location Verified! Aap task location ke " +
                distance + "m range me hain.\n\nKya aap task start karna chahte hain?");
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setTextColor(Color.parseColor("#6B7280"));
        messageText.setGravity(android.view.Gravity.CENTER);
        messageText.setLineSpacing(dpToPx(3), 1f);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        messageParams.setMargins(0, dpToPx(10), 0, 0);
        messageText.setLayoutParams(messageParams);

        // Buttons
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        buttonContainerParams.setMargins(0, dpToPx(24), 0, 0);
        buttonLayout.setLayoutParams(buttonContainerParams);

        Button cancelBtn = new Button(context);
        cancelBtn.setText("Cancel");
        cancelBtn.setTextColor(Color.parseColor("#6B7280"));
        GradientDrawable cancelDrawable = new GradientDrawable();
        cancelDrawable.setColor(Color.TRANSPARENT);
        cancelDrawable.setCornerRadius(dpToPx(12));
        cancelDrawable.setStroke(dpToPx(1), Color.parseColor("#E5E7EB"));
        cancelBtn.setBackground(cancelDrawable);
        // Width 0 with weight 1 on both buttons splits the row evenly between them, after the 8dp
        // end/start margins.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, dpToPx(52), 1);
        cancelParams.setMarginEnd(dpToPx(8));
        cancelBtn.setLayoutParams(cancelParams);

        Button startBtn = new Button(context);
        startBtn.setText("Start Task");
        startBtn.setTextColor(Color.WHITE);
        GradientDrawable startDrawable = new GradientDrawable();
        startDrawable.setColor(Color.parseColor("#10B981"));
        startDrawable.setCornerRadius(dpToPx(12));
        startBtn.setBackground(startDrawable);
        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(
                0, dpToPx(52), 1);
        startParams.setMarginStart(dpToPx(8));
        startBtn.setLayoutParams(startParams);

        buttonLayout.addView(cancelBtn);
        buttonLayout.addView(startBtn);

        mainLayout.addView(iconContainer);
        mainLayout.addView(titleText);
        mainLayout.addView(messageText);
        mainLayout.addView(buttonLayout);

        cardView.addView(mainLayout);
        builder.setView(cardView);

        final AlertDialog dialog = builder.create();
        // A transparent window background leaves only the rounded CardView visible instead of the
        // default dialog frame around it.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and outside touches no longer close the dialog, which forces an explicit
        // Cancel or Start choice.
        dialog.setCancelable(false);

        startBtn.setOnClickListener(v -> {
            dialog.dismiss();
            Toast.makeText(context, "Task Started Successfully", Toast.LENGTH_SHORT).show();
        });

        cancelBtn.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Same card layout as the success popup, but with the caller's title and message and a single
     * full-width button. It keeps AlertDialog's default cancelable behaviour, so back and outside
     * taps also close it.
     */
    private void showErrorDialog(String title, String message) {
        if (!isContextValid()) return;

        final AlertDialog.Builder builder =
                new AlertDialog.Builder(context);

        CardView cardView =
                new CardView(context);
        cardView.setRadius(dpToPx(20));
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setCardElevation(dpToPx(10));

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        mainLayout.setPadding(dpToPx(24), dpToPx(24), dpToPx(24), dpToPx(24));

        // Icon
        FrameLayout iconContainer = new FrameLayout(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                dpToPx(72), dpToPx(72));
        iconContainer.setLayoutParams(iconParams);
        GradientDrawable iconBg = new GradientDrawable();
        iconBg.setShape(GradientDrawable.OVAL);
        iconBg.setColor(Color.parseColor("#FEE2E2"));
        iconContainer.setBackground(iconBg);

        TextView iconText = new TextView(context);
        iconText.setText("⚠️");
        iconText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        FrameLayout.LayoutParams iconTextParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        iconTextParams.gravity = android.view.Gravity.CENTER;
        iconText.setLayoutParams(iconTextParams);
        iconContainer.addView(iconText);

        // Title
        TextView titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setTextColor(Color.parseColor("#DC2626"));
        titleText.setTypeface(null, android.graphics.Typeface.BOLD);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, dpToPx(16), 0, 0);
        titleText.setLayoutParams(titleParams);

        // Message
        TextView messageText = new TextView(context);
        messageText.setText(message);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setTextColor(Color.parseColor("#6B7280"));
        messageText.setGravity(android.view.Gravity.CENTER);
        messageText.setLineSpacing(dpToPx(3), 1f);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(0, dpToPx(10), 0, 0);
        messageText.setLayoutParams(messageParams);

        // Got it button
        Button gotItBtn = new Button(context);
        gotItBtn.setText("Got it");
        gotItBtn.setTextColor(Color.WHITE);
        GradientDrawable btnDrawable = new GradientDrawable();
        btnDrawable.setColor(Color.parseColor("#EF4444"));
        btnDrawable.setCornerRadius(dpToPx(12));
        gotItBtn.setBackground(btnDrawable);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(52));
        btnParams.setMargins(0, dpToPx(24), 0, 0);
        gotItBtn.setLayoutParams(btnParams);

        mainLayout.addView(iconContainer);
        mainLayout.addView(titleText);
        mainLayout.addView(messageText);
        mainLayout.addView(gotItBtn);

        cardView.addView(mainLayout);
        builder.setView(cardView);

        final AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            // Without this the card would sit inside the default dialog background, hiding its
            // rounded corners.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        gotItBtn.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Non-Activity contexts always pass; an Activity passes only while it is neither finishing nor
     * destroyed. Both popup methods call this before building any views.
     */
    private boolean isContextValid() {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return false;
        }
        return true;
    }

    /**
     * Multiplies by screen density and rounds to the nearest pixel, e.g. density 2.75 turns 24dp
     * into 66px and 3dp (8.25) into 8px.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public int getItemCount() {
        // Reports the current size of the shared list, so it changes as soon as updateList refills
        // it.
        return taskList != null ? taskList.size() : 0;
    }

    /**
     * Looks up the seven text views once per inflated row so onBindViewHolder can fill them
     * without repeated findViewById calls.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView tvTaskTitle, tvPriority, tvSubject,
                tvDescription, tvAddress, tvAssignedBy, tvDueDate;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTaskTitle   = itemView.findViewById(R.id.tvTaskTitle);
            tvPriority    = itemView.findViewById(R.id.tvPriority);
            tvSubject     = itemView.findViewById(R.id.tvSubject);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvAddress     = itemView.findViewById(R.id.tvAddress);
            tvAssignedBy  = itemView.findViewById(R.id.tvAssignedBy);
            tvDueDate     = itemView.findViewById(R.id.tvDueDate);
        }
    }
}
