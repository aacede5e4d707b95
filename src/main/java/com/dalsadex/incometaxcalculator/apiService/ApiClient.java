package com.dalsadex.incometaxcalculator.apiService;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The ad configuration server. The system property incometax.adsUrl sets it; by default it is
     * this machine.
     */
    public static String baseUrl = System.getProperty("incometax.adsUrl", "http://localhost:8080/");

    /**
     * Callbacks are delivered on the main thread, as Retrofit does on a device.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
