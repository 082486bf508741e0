/*
 * Lists the driver's open orders and lets the driver move each one forward. onBindViewHolder fills
 * a row from a Datum and wires three taps. The action button sends the next status to the server
 * through DriverConfirm, the directions button opens MapboxActivity with a route name and target
 * coordinates, and the call area opens the dialer with the customer's number. A confirmed order
 * advances to picked and is routed to its branch, while a picked order advances to delievered and
 * is routed to the customer. When the server's reply carries status 200, a new MainActivity is
 * started.
 */
package com.selreto.driver.Adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.HelperClasses.CustomProgressDialog;
import com.selreto.driver.MainActivity;
import com.selreto.driver.MapboxActivity;
import com.selreto.driver.R;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.Allmodelparameter;
import com.selreto.driver.model.GetTodayOrder.Datum;
import com.selreto.driver.model.OrderConfirm.ResponseConfirmModel;
import com.selreto.driver.ui.PendingOrders.PendingOrdersFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllPendingOrdersAdapter extends RecyclerView.Adapter<AllPendingOrdersAdapter.ViewHolder> {
     /**
      * Orders backing the rows: position n binds data.get(n), and the list's size is the item
      * count.
      */
     List<Datum> data;
     FragmentActivity context;
    SharedPreferences sharedPreferences;
     /**
      * Replaced on each DriverConfirm call; the Retrofit callbacks dismiss whatever dialog this
      * field holds when they run.
      */
     CustomProgressDialog customProgressDialog;
     double distanceInKilometers;
    PendingOrdersFragment pendingOrdersFragment;
    /**
     * Request code passed with the CALL_PHONE request; the platform hands it back with the user's
     * answer so that answer can be matched to this request.
     */
    private static final int REQUEST_CALL_PHONE_PERMISSION = 1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_allpendingorderslist, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Caches the row's views at creation so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView btn_deliver,tv_distance,tv_showdelivertime,tv_orderotp,tv_orderstatus;
        LinearLayout ll_call;
        ImageView img_callbutton;
                TextView tv_showdate;
        LinearLayout ll_order_prepared;
        TextView tv_customername,tv_customerphoneno,tv_customeraddress;
        TextView tv_restaurantname,tv_restaurantphoneno,tv_restaurantaddress;
        TextView tv_noofitems,tv_totalamount;
        TextView tv_paymentmode,tv_Paymentstatus,tv_orderpreparedin;
        TextView btn_pickup;
        TextView btn_getdirection;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_orderotp=(TextView)itemView.findViewById(R.id.tv_orderotp);
            tv_orderstatus=(TextView)itemView.findViewById(R.id.tv_orderstatus);
            ll_call=(LinearLayout)itemView.findViewById(R.id.ll_call);
            img_callbutton=(ImageView)itemView.findViewById(R.id.img_callbutton);
            tv_showdate=(TextView)itemView.findViewById(R.id.tv_showdate);
            ll_order_prepared=(LinearLayout)itemView.findViewById(R.id.ll_order_prepared);
            tv_customername=(TextView)itemView.findViewById(R.id.tv_customername);
            tv_customerphoneno=(TextView)itemView.findViewById(R.id.tv_customerphoneno);
            tv_customeraddress=(TextView)itemView.findViewById(R.id.tv_customeraddress);
            tv_restaurantname=(TextView)itemView.findViewById(R.id.tv_restaurantname);
            tv_restaurantphoneno=(TextView)itemView.findViewById(R.id.tv_restaurantphoneno);
            tv_restaurantaddress=(TextView)itemView.findViewById(R.id.tv_restaurantaddress);
            tv_noofitems=(TextView)itemView.findViewById(R.id.tv_noofitems);
            tv_totalamount=(TextView)itemView.findViewById(R.id.tv_totalamount);
            tv_paymentmode=(TextView)itemView.findViewById(R.id.tv_paymentmode);
            tv_Paymentstatus=(TextView)itemView.findViewById(R.id.tv_Paymentstatus);
            tv_orderpreparedin=(TextView)itemView.findViewById(R.id.tv_orderpreparedin);
            btn_pickup=(TextView)itemView.findViewById(R.id.btn_pickup);
            btn_getdirection=(TextView)itemView.findViewById(R.id.btn_getdirection);
        }
    }

    public AllPendingOrdersAdapter(List<Datum> data, FragmentActivity context, PendingOrdersFragment pendingOrdersFragment, double distanceInKilometers) {
        this.data = data;
        this.context = context;
        this.pendingOrdersFragment =pendingOrdersFragment;
        this.distanceInKilometers =distanceInKilometers;
        sharedPreferences = Const.getSharedPreferences(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            // The creation time is parsed as a UTC timestamp with milliseconds and a literal Z. It
            // is then shown as day, month, two-digit year and 24-hour time in the device zone.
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
            // Concatenating with an empty string turns each value, whether a number or null, into
            // text before setText.
            holder.tv_orderotp.setText(""+data.get(position).getOtp());
            holder.tv_noofitems.setText(""+data.get(position).getTotalQuantity());
             holder.tv_totalamount.setText(""+data.get(position).getTotalPrice());
            // Payment mode is a fixed label and is not read from the order; only the payment
            // status comes from the transaction.
            holder.tv_paymentmode.setText("Dintero");
            holder.tv_Paymentstatus.setText(""+data.get(position).getTransaction().getStatus());
            holder.tv_customername.setText(data.get(position).getAppUserId().getFirstName()+" "+data.get(position).getAppUserId().getLastName());
            holder.tv_customerphoneno.setText(""+data.get(position).getAppUserId().getPhoneNumber());
            holder.tv_customeraddress.setText(""+data.get(position).getAppUserId().getAddress().getStreet());
            holder.tv_restaurantname.setText(""+data.get(position).getBranchId().getName());
            holder.tv_restaurantphoneno.setText(""+data.get(position).getBranchId().getPhoneNo());
            holder.tv_restaurantaddress.setText(data.get(position).getBranchId().getAddress().getCity()+", "+data.get(position).getBranchId().getAddress().getState()+", "+data.get(position).getBranchId().getAddress().getCountry()+", "+data.get(position).getBranchId().getAddress().getPin());

        // Display uses substring checks. A status that contains neither confirmed nor picked
        // leaves the button, the status label and the prepared-in time as the layout sets them.
        if(data.get(position).getDelieveryStatus().contains("confirmed")){
            holder.btn_pickup.setText(context.getString(R.string.order_ready));
            holder.tv_orderstatus.setText(context.getString(R.string.order_confirmed));
            holder.tv_orderpreparedin.setText(data.get(position).getResDeliveryTime()+"");

        }else if(data.get(position).getDelieveryStatus().contains("picked")){
            // Once the order is picked, the preparation block is removed with GONE, so it takes no
            // space in the row.
            holder.ll_order_prepared.setVisibility(View.GONE);
            holder.btn_pickup.setText(context.getString(R.string.order_delivery_progress));
            holder.tv_orderstatus.setText(context.getString(R.string.order_inprocess));
        }

       // The listener captures the bound position and reads data.get(position) at tap time, so it
       // acts on the status stored in the list at that moment.
       holder.btn_pickup.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Here the status must equal picked or confirmed, ignoring case, which is stricter
               // than the substring checks used for display. A picked order sends delievered, a
               // confirmed one sends picked, and any other status makes the tap do nothing.
               if(data.get(position).getDelieveryStatus().equalsIgnoreCase("picked"))
               {
                   DriverConfirm(data.get(position).getId(),"delievered");
               }else if(data.get(position).getDelieveryStatus().equalsIgnoreCase("confirmed"))
               {
                   DriverConfirm(data.get(position).getId(),"picked");
               }

           }
       });

       holder.btn_getdirection.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // These defaults stay when the status contains neither word: the route name is
               // empty, both coordinates are 0.0, and the map still opens with them.
               String route = "";
               double receiversLatitude = 0.0;
               double receiversLongitude = 0.0;

               if (data.get(position).getDelieveryStatus().contains("confirmed")) {
                   route = "DriverToRestaurantRoute";
                   // Coordinates are held as strings on the address objects and converted with
                   // Double.parseDouble.
                   receiversLatitude = Double.parseDouble(data.get(position).getBranchId().getAddress().getBranchLatitude());
                   receiversLongitude = Double.parseDouble(data.get(position).getBranchId().getAddress().getBranchLongitude());
               } else if (data.get(position).getDelieveryStatus().contains("picked")) {
                   route = "DriverToUserRoute";
                   receiversLatitude = Double.parseDouble(data.get(position).getAppUserId().getAddress().getAppUserLatitude());
                   receiversLongitude = Double.parseDouble(data.get(position).getAppUserId().getAddress().getAppUserLongitude());
               }

               openMapboxMap(route, receiversLatitude, receiversLongitude);
           }
       });

        holder.ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The call area always dials the customer's number, never the branch's.
                String mobile = data.get(position).getAppUserId().getPhoneNumber();
                requestCallPermissionAndMakeCall(mobile);

            }
        });


    }

    /**
     * Passes the route name and target coordinates as intent extras under the keys ROUTE,
     * RECEIVERS_LATITUDE and RECEIVERS_LONGITUDE; any reader must use the same key strings.
     */
    private void openMapboxMap(String route, double receiversLatitude, double receiversLongitude) {
        Intent intent = new Intent(context, MapboxActivity.class);
        intent.putExtra("ROUTE", route);
        intent.putExtra("RECEIVERS_LATITUDE", receiversLatitude);
        intent.putExtra("RECEIVERS_LONGITUDE", receiversLongitude);
        context.startActivity(intent);
    }


    /**
     * When permission is missing, it is requested. The dialer opens either way: ACTION_DIAL needs
     * no permission.
     */
    private void requestCallPermissionAndMakeCall(String mobile) {

        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted, request it from the user
            ActivityCompat.requestPermissions(context,
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PHONE_PERMISSION);
        }
        // requestPermissions returns at once without waiting for the user's answer, so this line
        // runs straight after the request is made.
        makePhoneCall(mobile);
    }

    // Function to make a simple phone call using Intent.ACTION_DIAL
    private void makePhoneCall(String mobile) {
        // ACTION_DIAL only fills in the dialer with the tel: number; the user still has to press
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        // Start the activity to handle the intent
        context.startActivity(intent);
    }


    /**
     * The driver id comes from the preferences key "driver_id" that log-in writes. It is sent as an
     * empty string if it was never stored.
     */
    private void DriverConfirm(String OrderId, String OrderStatus) {
        // The dialog is shown before the request and dismissed in both callbacks, so it stays up
        // for the whole round trip.
        customProgressDialog=new CustomProgressDialog(context);
        customProgressDialog.show();
        Allmodelparameter allmodelparameter = new Allmodelparameter();
        allmodelparameter.setOrderId(OrderId);
        allmodelparameter.setDriverId(sharedPreferences.getString("driver_id",""));
        allmodelparameter.setOrderStatus(OrderStatus);
        // enqueue runs the request in the background, and on Android Retrofit delivers onResponse
        // or onFailure on the main thread. That is why both callbacks can show toasts and start
        // activities directly.
        RetrofitService.RetrofitService().OrderFound(allmodelparameter).enqueue(new Callback<ResponseConfirmModel>() {
            @Override
            public void onResponse(Call<ResponseConfirmModel> call, Response<ResponseConfirmModel> response) {
                customProgressDialog.dismissDialog();
                // Retrofit gives a null body for a non-success HTTP code or an empty reply; the
                // adapter then shows the code and stops.
                if (response.body() == null) {
                    Toast.makeText(context, "API Failed with code: " + response.code(), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(context,""+response.body().getMessage(),Toast.LENGTH_LONG).show();
                // Success is judged by the status field in the body, not by the HTTP code. A reply
                // with HTTP 200 but body status 400 only shows its message.
                if(response.body().getStatus()==200)
                {
                    // A new MainActivity is started on top of the current screen, and no intent
                    // flags are set.
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ResponseConfirmModel> call, Throwable t) {
                // On a network failure the dialog closes and the error is shown.
                customProgressDialog.dismissDialog();
                Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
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
