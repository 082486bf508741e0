/*
 * Shows a driver's past orders in a RecyclerView, with one row per Datum in the list given to the
 * constructor. onCreateViewHolder inflates the row layout, ViewHolder looks up its text views
 * once, and onBindViewHolder copies the order's code, creation time, delivery time, customer and
 * branch details, quantity and driver earning into them. Timestamps arrive as UTC strings in the
 * form yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and are shown as dd-MM-yy HH:mm:ss in the device's default
 * time zone. The adapter keeps the caller's list object, so its current size is what getItemCount
 * reports.
 */
package com.selreto.driver.Adapters;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.R;
import com.selreto.driver.model.GetTodayOrder.Datum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AllOrderHistoryAdapter extends RecyclerView.Adapter<AllOrderHistoryAdapter.ViewHolder> {
    /**
     * Orders backing the rows: position n binds data.get(n), and the list's size is the item
     * count.
     */
    List<Datum> data;
    FragmentActivity context;
    SharedPreferences sharedPreferences;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root's layout parameters are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_allorderhistorylist, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Holds the row's views so findViewById runs once per holder rather than on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_orderid,tv_showdate,tv_showdelivertime,tv_customername,tv_customerphoneno,tv_customeraddress,tv_restaurantname,tv_restaurantphoneno,
                tv_restaurantaddress,tv_noofitems,tv_earningfromorder,btn_orderstatusshow;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_orderid=(TextView)itemView.findViewById(R.id.tv_orderid);
            tv_showdate=(TextView)itemView.findViewById(R.id.tv_showdate);
            tv_showdelivertime=(TextView)itemView.findViewById(R.id.tv_showdelivertime);
            tv_customername=(TextView)itemView.findViewById(R.id.tv_customername);
            tv_customerphoneno=(TextView)itemView.findViewById(R.id.tv_customerphoneno);
            tv_customeraddress=(TextView)itemView.findViewById(R.id.tv_customeraddress);
            tv_restaurantname=(TextView)itemView.findViewById(R.id.tv_restaurantname);
            tv_restaurantphoneno=(TextView)itemView.findViewById(R.id.tv_restaurantphoneno);
            tv_restaurantaddress=(TextView)itemView.findViewById(R.id.tv_restaurantaddress);
            tv_noofitems=(TextView)itemView.findViewById(R.id.tv_noofitems);
            tv_earningfromorder=(TextView)itemView.findViewById(R.id.tv_earningfromorder);
            btn_orderstatusshow=(TextView)itemView.findViewById(R.id.btn_orderstatusshow);
        }
    }

    public AllOrderHistoryAdapter(List<Datum> data, FragmentActivity context) {
        this.data = data;
        this.context = context;
        sharedPreferences = Const.getSharedPreferences(context);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A row is filled only when the order has a non-null item list. The loop body never reads
        // i, so each pass writes identical values and the visible result is the same for one item
        // or many, while an empty list writes nothing.
        if(data.get(position).getItems() != null) {
        for(int i=0; i<data.get(position).getItems().size(); i++) {
            holder.tv_orderid.setText(data.get(position).getOtp());
            // The input pattern expects milliseconds and a literal Z. Setting the parser to UTC
            // below makes that Z mean UTC, while outputFormat keeps the device zone, so the shown
            // time is local.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
            Date date1 = null;
            try {
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                date1 = inputFormat.parse(data.get(position).getCreatedAt());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String showdate = outputFormat.format(date1);
            holder.tv_showdate.setText(showdate);
            // Status is matched by substring. A status containing confirmed shows the
            // not-delivered text, and one containing delievered (spelled as in the check) shows
            // the parsed delivery time. Any other status leaves the delivery-time view unchanged.
            if(data.get(position).getDelieveryStatus().contains("confirmed")){
                holder.tv_showdelivertime.setText(context.getString(R.string.order_not));
            }else if(data.get(position).getDelieveryStatus().contains("delievered")){
                SimpleDateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                SimpleDateFormat outputFormat1 = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
                Date date = null;
                try {
                    inputFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
                    date = inputFormat1.parse(data.get(position).getAppOrderDeliveryTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String outputText1 = outputFormat1.format(date);
                holder.tv_showdelivertime.setText(outputText1);
            }
            // First and last name are joined by one space; string concatenation turns a null part
            // into the text null.
            holder.tv_customername.setText(data.get(position).getAppUserId().getFirstName()+" "+data.get(position).getAppUserId().getLastName());
            holder.tv_customerphoneno.setText(data.get(position).getAppUserId().getPhoneNumber());
            // Appending an empty string turns a null street into the text null instead of passing
            // null to setText.
            holder.tv_customeraddress.setText(data.get(position).getAppUserId().getAddress().getStreet()+"");
            holder.tv_restaurantname.setText(data.get(position).getBranchId().getName());
            holder.tv_restaurantphoneno.setText(data.get(position).getBranchId().getPhoneNo());
            // The branch address is city, state, country and pin joined with comma-space, so parts
            // A, B, C and 100 show as A, B, C, 100.
            holder.tv_restaurantaddress.setText(data.get(position).getBranchId().getAddress().getCity()+", "+data.get(position).getBranchId().getAddress().getState()+", "+data.get(position).getBranchId().getAddress().getCountry()+", "+data.get(position).getBranchId().getAddress().getPin());
            holder.tv_noofitems.setText(data.get(position).getTotalQuantity().toString());
            holder.tv_earningfromorder.setText(String.format(""+data.get(position).getDriverEarningInThisOrder().getEarning()));
            // Every history row gets the same completed label, whatever its status.
            holder.btn_orderstatusshow.setText(context.getString(R.string.order_delivery_completed));
        }
        }
        }
    @Override
    public int getItemCount() {
        return data.size();
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
