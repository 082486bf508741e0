/*
 * Shows a list of call records, one row per CallItem, with the number, a type label and icon, a
 * connected or missed status, and the duration in seconds. Type and status are worked out
 * separately: type comes from callingType and status from callingStatus. A row can therefore show
 * the incoming label together with a Missed status.
 */
package com.selreto.driver.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.R;
import com.selreto.driver.model.CallHistoryResponse;

import java.util.List;

public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.ViewHolder> {

    /**
     * Rows in order: position n binds list.get(n), and the list's size is the item count.
     */
    List<CallHistoryResponse.CallItem> list;

    public CallHistoryAdapter(List<CallHistoryResponse.CallItem> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, int position) {
        CallHistoryResponse.CallItem item = list.get(position);

        h.number.setText(item.callingNumber);

        // Set icon + text based on call type
        String type = item.callingType.toLowerCase();

        if (type.equals("incoming")) {
            h.type.setText("\ud83d\udce5 Received Call");
            h.icon.setImageResource(R.drawable.ic_call_incoming); // your green icon
            h.type.setTextColor(Color.parseColor("#4CAF50"));     // green text
        }
        else if (type.equals("outgoing")) {
            h.type.setText("\ud83d\udce4 Dialed Call");
            h.icon.setImageResource(R.drawable.ic_call_outgoing); // your blue icon
            h.type.setTextColor(Color.parseColor("#2196F3"));     // blue text
        }
        else {
            h.type.setText("\u274c Missed Call");
            h.icon.setImageResource(R.drawable.ic_call_missed);   // your red icon
            h.type.setTextColor(Color.parseColor("#F44336"));     // red text
        }

        // Missed call logic
        if ("connected".equalsIgnoreCase(item.callingStatus)) {
            h.status.setText("Connected");
            h.status.setTextColor(Color.parseColor("#4CAF50")); // Green
        } else {
            h.status.setText("Missed");
            h.status.setTextColor(Color.parseColor("#F44336")); // Red
        }


        // Duration
        h.duration.setText(item.callingDuration + " sec");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static because it needs nothing from the adapter; it caches the five row views when the
     * holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView number, type, status, duration;
        ImageView icon;

        public ViewHolder(@NonNull View v) {
            super(v);
            number = v.findViewById(R.id.tv_number);
            type = v.findViewById(R.id.tv_type);
            status = v.findViewById(R.id.tv_status);
            duration = v.findViewById(R.id.tv_duration);
            icon = v.findViewById(R.id.iv_call_type);
        }
    }
}
