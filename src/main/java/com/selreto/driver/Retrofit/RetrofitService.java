/*
 * Builds a new Retrofit implementation of RetrofitInterface on each RetrofitService() call, using
 * a lenient Gson converter and 300-second timeouts.
 */
package com.selreto.driver.Retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {


    /**
     * Either URL can be overridden by a system property; BASE_URL must end in "/", or Retrofit's
     * baseUrl rejects it.
     */
    public static final String BASE_URL = System.getProperty("driver.base_url", "https://gpsapi.example/");
    public static final String TAG_Socket_URL = System.getProperty("driver.socket_url", "https://gpsapi.example");

    public static RetrofitInterface RetrofitService() {

        // Lenient mode lets Gson accept malformed JSON such as unquoted names or single-quoted
        // strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Configure OkHttpClient with increased timeout values
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .connectTimeout(300, TimeUnit.SECONDS);


        // Each call builds its own OkHttpClient, so separately created instances do not share
        // connection pools.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(RetrofitInterface.class);
    }
}
