/*
 * Shows the delivered orders of the signed-in driver with two earning totals. onCreateView
 * inflates the layout, reads the shared preferences and binds the views, then starts one request.
 * The view is returned at once, so the list stays empty until the reply fills it. The driver id
 * and the order status go out in an Allmodelparameter, and the reply's data supplies both totals
 * and the list for AllOrderHistoryAdapter.
 */
package com.selreto.driver.ui.OrderHistory;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.driver.Adapters.AllOrderHistoryAdapter;
import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.R;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.Allmodelparameter;
import com.selreto.driver.model.GetTodayOrder.Data;
import com.selreto.driver.model.GetTodayOrder.ResponseGetTodayOrder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's delivered orders, with the earnings over all the driver's orders and the part not
 * yet paid.
 */
public class OrderHistoryFragment extends Fragment {
    RecyclerView rv_allOrders;
    TextView tv_total_earnings, tv_pending_earnings;
    SharedPreferences sharedPreferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        // Must be set before AllOrder runs, since AllOrder reads the driver id from these
        // preferences.
        sharedPreferences = Const.getSharedPreferences(requireContext());

        rv_allOrders = (RecyclerView) view.findViewById(R.id.rv_allOrders);
        tv_total_earnings = (TextView) view.findViewById(R.id.tv_total_earnings);
        tv_pending_earnings = (TextView) view.findViewById(R.id.tv_pending_earnings);
        // A RecyclerView draws nothing without a layout manager, so this is set before any adapter
        // arrives.
        rv_allOrders.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Runs each time the view is created, so coming back to this screen fetches the list
        // again.
        AllOrder();
        return view;
    }

    private void AllOrder() {
        Allmodelparameter allmodelparameter = new Allmodelparameter();
        // An empty string is sent when no driver id is stored.
        allmodelparameter.setDriverId(sharedPreferences.getString("driver_id", ""));
        allmodelparameter.setOrderStatus("delievered");

        // The call is asynchronous, and on Android Retrofit delivers the callback on the main
        // thread, so the views can be updated directly.
        RetrofitService.RetrofitService().AllOrder(allmodelparameter).enqueue(new Callback<ResponseGetTodayOrder>() {
            @Override
            public void onResponse(Call<ResponseGetTodayOrder> call, Response<ResponseGetTodayOrder> response) {
                // The reply can arrive after the driver has left this screen.
                if (!isAdded() || response.body() == null || response.body().getData() == null) return;

                Data data = response.body().getData();
                // Shown as String.valueOf gives the number, with no currency or rounding.
                tv_total_earnings.setText(String.valueOf(data.getEarning().getTotalEarning()));
                tv_pending_earnings.setText(String.valueOf(data.getEarning().getPendingEarning()));
                // A new adapter is set on each reply, replacing any earlier list. requireActivity
                // does not throw here, because isAdded was checked above.
                rv_allOrders.setAdapter(new AllOrderHistoryAdapter(data.getData(), requireActivity()));
            }

            @Override
            public void onFailure(Call<ResponseGetTodayOrder> call, Throwable t) {
                // A failed call is only logged; the totals and the list keep whatever they showed
                // before.
                Log.e("", "Failure:::::::::::: " + t);
            }
        });
    }
}
