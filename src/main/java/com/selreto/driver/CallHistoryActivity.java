/*
 * Shows the driver's call records from the server in a vertical list. onCreate wires the
 * RecyclerView to an adapter over the field list, then asks the server once. The callback replaces
 * that list's contents in place and notifies the adapter, so the activity and the adapter share
 * one list object. The request body carries the id saved under "driver_id".
 */
package com.selreto.driver;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.Adapters.CallHistoryAdapter;
import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.CallHistoryResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's call log as the server keeps it, newest first; opened from the drawer.
 */
public class CallHistoryActivity extends AppCompatActivity {
    RecyclerView rv_allOrders;
    CallHistoryAdapter adapter;
    /**
     * Only cleared and refilled, never reassigned, so the adapter built in onCreate always sees
     * the current items.
     */
    List<CallHistoryResponse.CallItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employee_callog);

        rv_allOrders = findViewById(R.id.rv_allOrders);
        rv_allOrders.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CallHistoryAdapter(list);
        rv_allOrders.setAdapter(adapter);

        getCallHistory();
    }

    /** The first page only. */
    private void getCallHistory() {
        Map<String, String> body = new HashMap<>();
        // With no saved id, an empty string is sent.
        body.put("driverId", Const.getSharedPreferences(this).getString("driver_id", ""));

        RetrofitService.RetrofitService().getCallHistory(1, 20, body).enqueue(new Callback<CallHistoryResponse>() {
            @Override
            public void onResponse(Call<CallHistoryResponse> call, Response<CallHistoryResponse> response) {
                // A non-2xx status, an empty body or missing data leaves whatever is on screen;
                // only a complete answer replaces the list.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    list.clear();
                    list.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CallHistoryResponse> call, Throwable t) {
                // Failures are only logged, so on a first load the list stays empty. The
                // empty-string prefix turns a null message into the text "null".
                Log.e("CALL_HISTORY", "" + t.getMessage());
            }
        });
    }
}
