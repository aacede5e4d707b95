/*
 * Retrofit interface with one GET on a path named after the app's package, relative to the base
 * URL, returning a list of ads.
 */
package com.dalsadex.incometaxcalculator.apiService;

import com.renvezo.adssdk.adModel.Datum;
import com.renvezo.adssdk.adModel.Response;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {

    @GET("com.dalsadex.incometaxcalculator")
    Call<Response<ArrayList<Datum>>> getAdsData();
}
