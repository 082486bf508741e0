/*
 * Binds a list of AttendanceModel rows to item_attendance views. The adapter keeps the list
 * reference it was given, so later changes to that list appear only after a notify call on this
 * adapter.
 */
package com.selreto.driver.ui.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.R;
import com.selreto.driver.model.AttendanceModel;

import java.util.List;

/**
 * One row per day of the attendance list: date, Present/Absent and the duty time.
 */
public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.ViewHolder> {

    Context context;
    List<AttendanceModel> list;

    public AttendanceAdapter(Context context, List<AttendanceModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but with attachToRoot false, since the
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_attendance, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, int position) {
        // All three texts are set on every bind, so a recycled holder never shows values from an
        // earlier row.
        AttendanceModel item = list.get(position);
        h.date.setText(item.date);
        h.status.setText(item.status);
        h.time.setText(item.time);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder in the constructor and reused on every later bind.
         */
        TextView date, status, time;

        public ViewHolder(@NonNull View v) {
            super(v);
            date = v.findViewById(R.id.txtDate);
            status = v.findViewById(R.id.txtStatus);
            time = v.findViewById(R.id.txtTime);
        }
    }
}
