/*
 * Binds ChatMessage items to item_chat rows and styles each row by its sender. A sender of exactly
 * "Me" puts the bubble at the end of the row, with the sender background and white text. Any other
 * sender puts it at the start, with the receiver background and black text. The adapter keeps the
 * caller's list reference rather than a copy, so the caller must call a notify method after
 * changing that list.
 */
package com.selreto.driver.Adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.R;
import com.selreto.driver.model.ChatMessage;

import java.util.List;

/**
 * Chat bubbles: the driver's own messages ("Me") on the right, the client's on the left.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    Context context;
    /**
     * The list passed in, not a copy; getItemCount and onBindViewHolder read it on every layout
     * pass.
     */
    List<ChatMessage> list;

    public ChatAdapter(Context context, List<ChatMessage> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, int position) {
        ChatMessage item = list.get(position);
        h.message.setText(item.message);

        // The check is case-sensitive and tolerates null, so a null sender or "me" gets the
        // receiver style. Both branches set gravity, background and colour because a recycled
        // holder still carries the previous row's style.
        if ("Me".equals(item.sender)) {
            h.row.setGravity(Gravity.END);
            h.message.setBackgroundResource(R.drawable.bg_sender);
            h.message.setTextColor(context.getColor(R.color.white));
        } else {
            h.row.setGravity(Gravity.START);
            h.message.setBackgroundResource(R.drawable.bg_receiver);
            h.message.setTextColor(context.getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        TextView message;

        public ViewHolder(@NonNull View v) {
            super(v);
            // The row is the layout's LinearLayout root; its gravity places the bubble.
            row = (LinearLayout) v;
            message = v.findViewById(R.id.txtMessage);
        }
    }
}
