/*
 * Fetches a driving route from the Mapbox Directions API through one shared OkHttp client and
 * reports its length through DistanceCallback. The request runs on OkHttp's own threads, and the
 * result is posted to the main looper so that callers can update views directly.
 */
package com.selreto.driver.HelperClasses;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selreto.driver.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Road distance between two points from the Mapbox Directions driving route.
 */
public class MapboxDirectionsHelper {

    private static final String TAG = "MapboxDirections";
    /**
     * A single client for all calls, so connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface DistanceCallback {
        void onDistanceCalculated(double distanceInKilometers);
    }

    /**
     * Asks for the driving route from (lat1, lng1) to (lat2, lng2) and delivers its length in km
     * on the main thread. A failed request or an answer without a route is only logged; the
     * callback is then never called.
     */
    public static void calculateDistance(Context context, double lat1, double lng1,
                                         double lat2, double lng2, DistanceCallback callback) {
        // Mapbox takes coordinates as longitude,latitude.
        String url = System.getProperty("driver.directions_url", "https://api.mapbox.com/")
                + "directions/v5/mapbox/driving/" + lng1 + "," + lat1 + ";" + lng2 + "," + lat2
                + "?access_token=" + context.getString(R.string.mapbox_access_token);

        // enqueue returns at once; the callback later runs on an OkHttp worker thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Directions request failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // The route distance is in metres.
                    double metres = json.getJSONArray("routes").getJSONObject(0).getDouble("distance");
                    // Example: a route of 12345 m is delivered as 12.345 km. Only the first route
                    // in the array is read.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onDistanceCalculated(metres / 1000));
                } catch (JSONException e) {
                    // A body with no routes array, an empty one, or one that is not JSON ends
                    // here, and only its status code and the parse message are logged.
                    Log.e(TAG, "No route in answer (" + response.code() + "): " + e.getMessage());
                } finally {
                    // Closing in finally releases the connection on every path. The body was read
                    // before the post, so closing does not affect the callback.
                    response.close();
                }
            }
        });
    }
}
