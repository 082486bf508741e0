/*
 * Driver home screen showing earnings and order counts from the Info API, with a switch that keeps
 * the driver online or offline and whose state lives under IS_CHECKED. Status() sends that state
 * to the server, and a 200 reply makes OrderReciveSocket connect or drop the static order socket
 * to match IS_CHECKED. A searchDriver event is parsed, the distance from its branch to the driver
 * is measured with MapboxDirectionsHelper, and a close enough offer opens a dialog with sound
 * whose confirm calls OrderFound and opens MainActivity. Location is read at start and every five
 * minutes, and sent to UpdateLocation on each onResume.
 */
package com.selreto.driver;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.HelperClasses.CustomProgressDialog;
import com.selreto.driver.HelperClasses.MapboxDirectionsHelper;
import com.selreto.driver.HelperClasses.SavingLife;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.Allmodelparameter;
import com.selreto.driver.model.CommonModel;
import com.selreto.driver.model.DriverInfoModel.DriverInfoModel;
import com.selreto.driver.model.DriverStatus.ResponseStatusModel;
import com.selreto.driver.model.OrderConfirm.ResponseConfirmModel;
import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ll_totalorders, ll_pendingorders, ll_profile;
    CustomProgressDialog customProgressDialog;
    SharedPreferences sharedPreferences;
    TextView tv_ifon, tv_ifoff;
    Switch switch_status;
    ImageView img_logout, img_language;
    TextView tv_fname, tvlname, tv_totalorderscount, tv_pendingorderscount, tv_link, tv_earning;
    String driverID;
    /**
     * These hold 0.0 until the Const.getLocation callback first fires; ChangeLocation and the
     * offer distance check read whatever value is present at the time.
     */
    double Latitude = 0.0;
    double Longitude = 0.0;
    Dialog dialog;
    /**
     * Loaded from preferences in onCreate and overwritten by each parsed offer.
     */
    double branchLongitude = 0;
    double branchLatitude = 0;
    String branchName = "";
    String orderId = "";
    String branchId = "";
    String branchCoordinates = "";
    String resturent_address = "";
    String dropping_address = "";
    String TimeTakenByRestaurant = "";
    double tdDistance = 0;
    String Checked = "";
    /**
     * Static and created lazily in OrderReciveSocket, so it outlives this activity and is shared
     * by every HomeActivity instance, including the one setLocale restarts.
     */
    static Socket mSocket;
    TextView tv_status;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // One Dialog per activity, reused for every offer; ConfirmDailog sets its content view
        // again each time.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedPreferences = Const.getSharedPreferences(this);

        tv_earning = (TextView) findViewById(R.id.tv_earning);
        ll_totalorders = (LinearLayout) findViewById(R.id.ll_totalorders);
        ll_pendingorders = (LinearLayout) findViewById(R.id.ll_pendingorders);
        tv_link = (TextView) findViewById(R.id.tv_link);
        tv_ifon = (TextView) findViewById(R.id.tv_ifon);
        tv_ifoff = (TextView) findViewById(R.id.tv_ifoff);
        tv_status = (TextView) findViewById(R.id.tv_status);
        switch_status = (Switch) findViewById(R.id.switch_status);
        tv_fname = (TextView) findViewById(R.id.tv_fname);
        tvlname = (TextView) findViewById(R.id.tvlname);
        img_logout = (ImageView) findViewById(R.id.img_logout);
        img_language = (ImageView) findViewById(R.id.img_language);
        tv_totalorderscount = (TextView) findViewById(R.id.tv_totalorderscount);
        tv_pendingorderscount = (TextView) findViewById(R.id.tv_pendingorderscount);

        // An empty string here if no driver is stored; every API call in this class sends it as it
        // stands.
        driverID = sharedPreferences.getString("driver_id", "");
        tv_fname.setText(sharedPreferences.getString("driver_name", ""));
        tvlname.setText(sharedPreferences.getString("lastname", ""));

        // getLocation is asynchronous, so onCreate starts it and moves on; GiveLocationUpdate only
        // schedules later reads.
        getLocation();
        GiveLocationUpdate();
        Getinfo();
        // After a login the driver is forced online. IS_CHECKED is written after Status() is
        // called, but the Retrofit reply arrives later on the main thread, so OrderReciveSocket
        // already reads "true" and connects.
        if (sharedPreferences.getString("FROM", "").equalsIgnoreCase("Login")) {
            // The change listener is attached only further down, so this setChecked fires nothing
            // and Status is called by hand.
            switch_status.setChecked(true);
            Status(true);
            Checked = "false";
            sharedPreferences.edit().putString("IS_CHECKED", "true").apply();
            tv_ifon.setVisibility(View.VISIBLE);
            tv_status.setText("Online");
        } else {
            // Any stored value other than "true", including a missing key, counts as offline.
            boolean isChecked = sharedPreferences.getString("IS_CHECKED", "").equalsIgnoreCase("true");
            switch_status.setChecked(isChecked);
            Status(isChecked);
            Checked = isChecked ? "false" : "true";
            // Writes the value back, so a missing key becomes "false".
            sharedPreferences.edit().putString("IS_CHECKED", String.valueOf(isChecked)).apply();
            setSwitchColor(isChecked);
        }

        // Each toggle posts the new status and writes IS_CHECKED at once. When a reply arrives,
        // OrderReciveSocket reads IS_CHECKED as it is then, so after a fast on-off-on the socket
        // follows the last position, not the value that request carried.
        switch_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Status(true);
                Checked = "false";
                sharedPreferences.edit().putString("IS_CHECKED", "true").apply();
                tv_ifon.setVisibility(View.VISIBLE);
                tv_ifoff.setVisibility(View.GONE);
                tv_status.setText("Online");
            } else {
                Status(false);
                Checked = "true";
                sharedPreferences.edit().putString("IS_CHECKED", "false").apply();
                tv_ifoff.setVisibility(View.VISIBLE);
                tv_ifon.setVisibility(View.GONE);
                tv_status.setText("Offline");
            }
            setSwitchColor(isChecked);
        });



        // getSafeDouble turns a missing, empty or non-numeric value into 0.0.
        branchLatitude = getSafeDouble("branch_lat");
        branchLongitude = getSafeDouble("branch_long");

        ll_pendingorders.setOnClickListener(this);
        ll_totalorders.setOnClickListener(this);

//==========================================================Logout=================================================
        img_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear() removes every key, including driver_id and IS_CHECKED, so the next start
                // has no driver and counts as offline.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
                // A signed-out driver gets no more offers.
                if (mSocket != null) mSocket.disconnect();

                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the task, so Back cannot
                // return here; this screen's onDestroy then stops the location loop.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        img_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 maps to "en" and any other index to "no", so a third entry here would
                // also need its own branch below.
                final String[] languages = {"English", "Norwegian"};

                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setTitle(getString(R.string.home_choose_lang))
                        .setItems(languages, (dialog, which) -> {
                            if (which == 0) {
                                setLocale("en");  // English
                            } else {
                                setLocale("no");
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });



        tv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://delivery.example/"));
                view.getContext().startActivity(intent);
            }
        });
    }  // on create


    /**
     * Sets the JVM default Locale and this app's resource configuration, then restarts the screen
     * so its layouts and strings load again in the new language.
     */
    private void setLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);

        // Restart activity
        Intent intent = new Intent(this, HomeActivity.class);
        // The restarted instance runs onCreate again, with its own Info and Status calls and a new
        // location loop. When this instance is destroyed, onDestroy removes only its own
        // searchDriver listener object, so the new instance's listener stays on the shared socket.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    //==========================================================API=================================================

    private void Getinfo() {
        // Fills the earning and count views from the Info reply; a null body leaves them as they
        // are, and a failure is only logged.
        Allmodelparameter allmodelparameter = new Allmodelparameter();
        allmodelparameter.setDriverId(driverID);

        Log.e("", "Payload:>>>> " + new Gson().toJson(allmodelparameter));
        RetrofitService.RetrofitService().Info(allmodelparameter).enqueue(new Callback<DriverInfoModel>() {
            @Override
            public void onResponse(Call<DriverInfoModel> call, Response<DriverInfoModel> response) {
                Log.e("", "Response: " + new Gson().toJson(response.body()));
                Log.e("", "code: " + new Gson().toJson(response.code()));
                if (response.body() == null) {
                    return;
                }

                // Math.round gives a whole number, e.g. an earning of 149.6 shows as "150" and
                // 149.4 as "149".
                tv_earning.setText(String.valueOf(Math.round(response.body().getData().getTotalEarning())));
                tv_totalorderscount.setText(response.body().getData().getTotalDeliveredOrder() + " " + getString(R.string.home_deliveries_completed));
                tv_pendingorderscount.setText(response.body().getData().getTotalPendingOrders() + " " + getString(R.string.home_orders_ready));

            }

            @Override
            public void onFailure(Call<DriverInfoModel> call, Throwable t) {
                Log.e("", "Failure:::::::::::: " + t);
            }
        });
    }

    /**
     * MULTIPLY blends the color into the thumb and track drawables: blue when online, red when
     * offline.
     */
    private void setSwitchColor(boolean isChecked) {
        if (isChecked) {
            switch_status.getThumbDrawable().setColorFilter(getResources().getColor(R.color.blue_0463ef), PorterDuff.Mode.MULTIPLY);
            switch_status.getTrackDrawable().setColorFilter(getResources().getColor(R.color.blue_0463ef), PorterDuff.Mode.MULTIPLY);
        } else {
            switch_status.getThumbDrawable().setColorFilter(getResources().getColor(R.color.red_FF0000), PorterDuff.Mode.MULTIPLY);
            switch_status.getTrackDrawable().setColorFilter(getResources().getColor(R.color.red_FF0000), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * For example, "59.91" gives 59.91, while null, "" or "abc" give 0.0; the parse error is only
     * printed.
     */
    private double getSafeDouble(String key) {
        String value = sharedPreferences.getString(key, null);

        if (value == null || value.isEmpty()) {
            return 0.0;
        }

        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.0;
        }
    }
    //=====================================================SAVING DRIVER LOCATION ======================================================================

    private void GiveLocationUpdate() {
        // The Handler is created on the main thread, so the runnable runs there. The first run
        // comes after 300000 ms (5 minutes), because onCreate has already fetched a location. Each
        // run then schedules the next one, until onDestroy.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocation();
                // Posting this same runnable from inside run() keeps a single chain, which
                // removeCallbacksAndMessages(null) in onDestroy cuts.
                handler.postDelayed(this, 300000);
            }
        }, 300000);
    }

    /**
     * The callback keeps the position in the fields used by ChangeLocation and SearchDriverData,
     * and as text under DRIVER_LAT and DRIVER_LONG. It does not send it to the server; that
     * happens only in ChangeLocation on the next onResume.
     */
    public void getLocation() {
        Const.getLocation(this, new Const.LocationCallback() {
            @Override
            public void onLocationCalculated(double latitude, double longitude) {
                Latitude = latitude;
                Longitude = longitude;
                sharedPreferences.edit().putString("DRIVER_LAT", String.valueOf(latitude)).apply();
                sharedPreferences.edit().putString("DRIVER_LONG", String.valueOf(longitude)).apply();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the two order tiles register this listener; any other id would open MainActivity
        // with no navigate_to extra.
        int id = view.getId();
        Intent intent = new Intent(HomeActivity.this, MainActivity.class);
        if (id == R.id.ll_pendingorders) {
            intent.putExtra("navigate_to", "pending_orders");
        } else if (id == R.id.ll_totalorders) {
            intent.putExtra("navigate_to", "history_orders");
        }
        startActivity(intent);
    }



    @Override
    protected void onDestroy() {
        // The order socket is shared; only this screen's location loop and offer listener go.
        handler.removeCallbacksAndMessages(null);
        // The socket stays connected for other screens. off() is given this instance's own
        // listener object, so listeners added by other HomeActivity instances stay in place.
        if (mSocket != null) mSocket.off("searchDriver", searchDriver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume too, right after onCreate, so if the location callback has not
        // fired yet this sends 0.0 and 0.0.
        ChangeLocation();
    }

//======================================================Updating Location======================================================

    private void ChangeLocation() {
        // Both the reply and any failure are ignored; the next try comes on the next resume.
        Allmodelparameter allmodelparameter = new Allmodelparameter();
        allmodelparameter.setDriverId(driverID);
        allmodelparameter.setLatitude(String.valueOf(Latitude));
        allmodelparameter.setLongitude(String.valueOf(Longitude));

        RetrofitService.RetrofitService().UpdateLocation(allmodelparameter).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
            }
        });
    }

    //======================================================SOCKET======================================================

    private void OrderReciveSocket() {
        // IO.socket opens a new connection for a namespace it already has, so the app makes one
        // order socket and going offline, on any home screen, closes the one that is open.
        try {
            // The URL comes from the system property driver.order_socket_url, with a fixed default
            // when it is not set.
            if (mSocket == null) mSocket = IO.socket(System.getProperty("driver.order_socket_url", "https://socket.example"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Reads the state saved at the time of the reply, not the value that Status() sent.
        String isChecked = sharedPreferences.getString("IS_CHECKED", "");

        if (isChecked.equalsIgnoreCase("true")) {
            mSocket.connect();
            mSocket.on("searchDriver", searchDriver);
        } else {
            // Disconnecting the shared socket stops offers for every home screen, and pauseSound
            // silences any offer still ringing.
            mSocket.disconnect();
            mSocket.off("searchDriver", searchDriver);
            SavingLife.getInstance(getApplicationContext()).pauseSound();
        }
    }

    private Emitter.Listener searchDriver = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The raw payload and orderReceive "true" are stored before parsing, so they stay
            // stored even when parsing below fails.
            String payload = args[0].toString();
            sharedPreferences.edit().putString("searchDriver", payload).apply();
            Log.e("", "Socket data" + payload);
            try {
                sharedPreferences.edit().putString("orderReceive", "true").apply();
                JSONObject res = new JSONObject(sharedPreferences.getString("searchDriver", ""));
                orderId = res.getString("orderId");
                branchId = res.getString("branchId");
                // Android's JSONObject.getString also returns the text of a JSON number, so these
                // numeric fields may come either as strings or as numbers.
                tdDistance = Double.parseDouble(res.getString("tdDistance"));
                branchLongitude = Double.parseDouble(res.getString("branchLongitude"));
                branchLatitude = Double.parseDouble(res.getString("branchLatitude"));
                branchName = res.getString("branchName");
                TimeTakenByRestaurant = res.getString("TimeTakenByRestaurant");
                // With line1 "A", line2 "B" and city "C" this builds "A \nB ,C".
                resturent_address = res.getJSONObject("branchAddress").getString("line1") + " \n" + res.getJSONObject("branchAddress").getString("line2") + " ," + res.getJSONObject("branchAddress").getString("city");
                dropping_address = res.getJSONObject("userAddress").getString("street");
                // The parsed values are also written into this activity's fields of the same
                // names; a missing key or a non-numeric value ends in the empty catch with no
                // dialog.
                SearchDriverData(orderId, branchId, tdDistance, branchLongitude, branchLatitude, branchName, TimeTakenByRestaurant, resturent_address, dropping_address);
            } catch (Exception e) {
            }
        }
    };

    private void SearchDriverData(String orderId,
                                  String branchId,
                                  double tdDistance,
                                  double branchLongitude,
                                  double branchLatitude,
                                  String branchName,
                                  String TimeTakenByRestaurant,
                                  String resturent_address,
                                  String dropping_address) {
        // Measures from the offer's branch to the driver's last stored position, branch
        // coordinates first.
        MapboxDirectionsHelper.calculateDistance(this, branchLatitude, branchLongitude, Latitude, Longitude, new MapboxDirectionsHelper.DistanceCallback() {
            @Override
            public void onDistanceCalculated(double distanceInKilometers) {
                Log.e("", "tdDistance received in CartActivity: " + distanceInKilometers + " kilometers");
                // The offer is shown only when the offered tdDistance covers the measured route:
                // with tdDistance 5, a measured 3.2 km opens the dialog and 6.1 km drops the offer
                // silently.
                if (tdDistance >= distanceInKilometers) {
                    ConfirmDailog(orderId, branchName, resturent_address, dropping_address, TimeTakenByRestaurant, distanceInKilometers);
                }
            }
        });
    }


    private void ConfirmDailog(String orderId,
                               String branchName,
                               String resturentAddress,
                               String droppingAddress,
                               String timeTakenByRestaurant,
                               double distanceInKilometers) {
        // Setting the content view again replaces the views, so a second offer arriving while the
        // dialog is open shows the new order and wires the buttons to the new order id.
        dialog.setContentView(R.layout.customdialog_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so only the confirm or cancel button closes the offer and stops its
        // sound.
        dialog.setCancelable(false);

        TextView tvTimeTaken = (TextView) dialog.findViewById(R.id.tv_timetakenbyrestaurant);
        TextView tvPickPoint = (TextView) dialog.findViewById(R.id.tv_pickpoint);
        TextView tvDropPoint = (TextView) dialog.findViewById(R.id.tv_droppoint);

        Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);

        tvPickPoint.setText(branchName);
        tvDropPoint.setText("" + droppingAddress);
        tvTimeTaken.setText("" + timeTakenByRestaurant);

        // If the screen is finishing, nothing is shown and any playing sound is stopped.
        if (HomeActivity.this.isFinishing()) {
            try {
                SavingLife.getInstance(this).pauseSound();
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The sound is passed by its name under res/raw.
            SavingLife.getInstance(HomeActivity.this).playSound("online_sound", HomeActivity.this);
            dialog.show();
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SavingLife.getInstance(HomeActivity.this).pauseSound();
            }
        });

        // Confirming closes the dialog, stops the sound and asks the server to assign the order
        // with status "confirm".
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SavingLife.getInstance(getApplicationContext()).pauseSound();
                OrderConfirm(orderId, "confirm", distanceInKilometers);
            }
        });
    }


    public void OrderConfirm(String orderId, String OrderStaus, double distanceInKilometers) {
        customProgressDialog = new CustomProgressDialog(HomeActivity.this);
        customProgressDialog.show();
        Allmodelparameter allmodelparameter = new Allmodelparameter();
        allmodelparameter.setOrderId(orderId);
        allmodelparameter.setDriverId(driverID);
        allmodelparameter.setOrderStatus(OrderStaus);
        // The order id, driver id and status are sent; the progress dialog is dismissed on either
        // path.
        RetrofitService.RetrofitService().OrderFound(allmodelparameter).enqueue(new Callback<ResponseConfirmModel>() {
            @Override
            public void onResponse(Call<ResponseConfirmModel> call, Response<ResponseConfirmModel> response) {
                customProgressDialog.dismissDialog();
                // Only a confirmed order opens the pending orders; a refusal shows why.
                if (response.body() == null || response.body().getStatus() != 200) {
                    // For example, a 500 reply with no body shows "API Failed with code: 500".
                    Toast.makeText(HomeActivity.this, response.body() != null ? response.body().getMessage() : "API Failed with code: " + response.code(), Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtra("navigate_to", "pending_orders");
                    // The measured route distance travels as a double extra under distance_km.
                    intent.putExtra("distance_km", distanceInKilometers);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(HomeActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseConfirmModel> call, Throwable t) {
                // A network failure only hides the progress dialog; the offer is not shown again.
                customProgressDialog.dismissDialog();
            }
        });
    }


    //===============================================Change Status===============================================

    private void Status(boolean Status) {
        // Each call opens a new progress dialog and stores it in the shared field that all three
        // API callers use.
        customProgressDialog = new CustomProgressDialog(HomeActivity.this);
        customProgressDialog.show();
        Allmodelparameter allmodelparameter = new Allmodelparameter();
        allmodelparameter.setDriverId(driverID);
        allmodelparameter.setStatus(Status);
        RetrofitService.RetrofitService().ChangeStatus(allmodelparameter).enqueue(new Callback<ResponseStatusModel>() {
            @Override
            public void onResponse(Call<ResponseStatusModel> call, Response<ResponseStatusModel> response) {
                customProgressDialog.dismissDialog();
                // Only status 200 moves the socket. On any other reply or a failure, the switch
                // and IS_CHECKED keep the value the driver chose, and the socket stays as it was.
                if (response.body() != null && response.body().getStatus() == 200) {
                    OrderReciveSocket();
                }
            }

            @Override
            public void onFailure(Call<ResponseStatusModel> call, Throwable t) {
                customProgressDialog.dismissDialog();
            }
        });
    }



}
