/*
 * Fetches ad configuration from the server at launch and stores it in an AdsAccountProvider. After
 * a one-second delay it moves on to WelcomeActivity or StartActivity, depending on
 * MyPref.isFirstTime. onCreate builds the API interface and the provider, then starts the
 * asynchronous request. A response with a body goes through setAdsIds, which replaces every
 * missing value with a default before saving. An empty body or a failure skips the saving and only
 * schedules the navigation. showInterstitial reads the saved splash setting to decide whether an
 * interstitial appears before the next screen.
 */
package com.dalsadex.incometaxcalculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalsadex.incometaxcalculator.MyApplication;
import com.dalsadex.incometaxcalculator.R;
import com.dalsadex.incometaxcalculator.apiService.ApiClient;
import com.dalsadex.incometaxcalculator.apiService.ApiInterface;
import com.dalsadex.incometaxcalculator.myPref.MyPref;
import com.renvezo.adssdk.AdsAccountProvider;
import com.renvezo.adssdk.RenveZoAds;
import com.renvezo.adssdk.adModel.Datum;
import com.renvezo.adssdk.adModel.Facebook;
import com.renvezo.adssdk.adModel.Google;
import com.renvezo.adssdk.adModel.StartUps;
import com.renvezo.adssdk.aditerface.Interstitial;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class SplashActivity extends AppCompatActivity {

    ApiInterface apiInterface;
    /**
     * These fields hold values copied out of the first Datum before they are handed to
     * adsAccountProvider; only setAdsIds uses them.
     */
    String interstitial1, interstitial2, interstitial3, nativeAdvanced1, nativeAdvanced2, nativeAdvanced3,banner1, banner2, banner3;
    String adsType,firstType,secondType,thirdType;
    String fbBanner;
    String fbNative;
    String fbInter,appOpen,placeAdd,adsTime;
    AdsAccountProvider adsAccountProvider;
    /**
     * Replaced by the server's list on a successful response; setAdsIds reads only its first
     * element.
     */
    ArrayList<Datum> adsIdsList = new ArrayList<>();
    /**
     * Passed to the ads SDK as the slot argument for the splash interstitial.
     */
    int admob=1;
    MyPref myPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Forces the light theme for the whole app before any later screen is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        myPref = new MyPref(this);
        // Both are created before getAdsData, whose callbacks use the interface, myPref and
        // adsAccountProvider.
        apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        adsAccountProvider = new AdsAccountProvider(this);
        getAdsData();

    }

    private void showInterstitial(Class activity) {
        // A stored splash setting of 0 skips the ad and opens the next screen at once. Any other
        // value waits for the ad's close callback, whatever unlocked reports.
        if (adsAccountProvider.getSplashAds()!=0) {
            RenveZoAds.showInterstitial(admob, this, new Interstitial() {
                @Override
                public void onAdClose(boolean unlocked) {
                    startActivity(new Intent(SplashActivity.this, activity));
                }
            });
        } else {
            startActivity(new Intent(this, activity));
        }
    }
    private void getAdsData() {
        // enqueue runs the request off the main thread and delivers onResponse or onFailure on it,
        // so the navigation scheduled from the callbacks runs on the UI thread.
        apiInterface.getAdsData().enqueue(new Callback<com.renvezo.adssdk.adModel.Response<ArrayList<Datum>>>() {
            @Override
            public void onResponse(Call<com.renvezo.adssdk.adModel.Response<ArrayList<Datum>>> call, retrofit2.Response<com.renvezo.adssdk.adModel.Response<ArrayList<Datum>>> response) {
               //if the response has a body, store all ad ids from it
               if(response.body()!=null) {
                   // setAdsIds reads index 0 without a size check, so the returned list needs at
                   // least one entry.
                   adsIdsList =response.body().getData();
                   setAdsIds(adsIdsList);
               } else {
                   //without ad ids, open the app anyway
                   new Handler().postDelayed(() -> {
                       // Uses the same one-second delay as the path through setAdsIds.
                       if (myPref.isFirstTime()) {
                           showInterstitial(WelcomeActivity.class);
                       } else {
                           showInterstitial(StartActivity.class);
                       }
                   }, 1000);
               }
            }
            @Override
            public void onFailure(Call<com.renvezo.adssdk.adModel.Response<ArrayList<Datum>>> call, Throwable t) {
                //if the request fails, open the app and show the splash interstitial
                new Handler().postDelayed(() -> {
                    // Nothing is saved on failure, so showInterstitial reads whatever splash
                    // setting the provider already holds.
                    if (myPref.isFirstTime()) {
                        showInterstitial(WelcomeActivity.class);
                    } else {
                        showInterstitial(StartActivity.class);
                    }
                }, 1000);
            }
        });

    }
    private void setAdsIds(ArrayList<Datum> adsIdsList) {
        // Reads only the first Datum. Its three provider objects are used below without null
        // checks, so each must be present.
        Google google = adsIdsList.get(0).getGoogle();
        StartUps startUps = adsIdsList.get(0).getStartUps();
        Facebook facebook = adsIdsList.get(0).getFacebook();
        interstitial1 =google.getInterstitial();
        interstitial2 =google.getInterstitialSecond();
        interstitial3 =google.getInterstitialThird();
        banner1 =google.getBanner();
        banner2 =google.getBannerSecond();
        banner3 =google.getBannerThird();
        nativeAdvanced1=google.getNative();
        nativeAdvanced2=google.getNativeSecond();
        nativeAdvanced3=google.getNativeThird();
        fbNative=facebook.getNative();
        fbBanner=facebook.getBanner();
        fbInter=facebook.getInterstitial();
        appOpen=google.getAppOpen();
        // String.valueOf on a null reference yields the text "null". That is why the checks below
        // test getPlaceAdd() and getDisplayTime() rather than the copied strings.
        placeAdd=String.valueOf(google.getPlaceAdd());
        adsTime=String.valueOf(google.getDisplayTime());
        adsType=startUps.getAppId();
        firstType=google.getAppId();
        secondType=google.getAppIdSecond();
        thirdType=google.getAppIdThird();

        //check null value for google ads Ids
        if(adsType==null)adsType="admob";
        // Each missing id is replaced with the fixed string "0a", so the provider never receives
        // null.
        if(google.getInterstitial()==null)interstitial1="0a";
        if(google.getInterstitialSecond()==null)interstitial2="0a";
        if(google.getInterstitialThird()==null)interstitial3="0a";
        if(google.getBanner()==null)banner1="0a";
        if(google.getBannerSecond()==null)banner2="0a";
        if(google.getBannerThird()==null)banner3="0a";
        if(google.getNative()==null)nativeAdvanced1="0a";
        if(google.getNativeSecond()==null)nativeAdvanced2="0a";
        if(google.getNativeThird()==null)nativeAdvanced3="0a";

        //check null value for fb ads Ids
        if(facebook.getNative()==null)fbNative="0a";
        if(facebook.getBanner()==null)fbBanner="0a";
        if(facebook.getInterstitial()==null)fbInter="0a";

        //check null value for staticData ads Ids usages
        if(google.getAppOpen()==null)appOpen="0a";
        if(google.getPlaceAdd()==null)placeAdd="0";//0 turns off the splash interstitial
        // This default must stay a numeric string, because adsTime is parsed with Integer.parseInt
        // below.
        if(google.getDisplayTime()==null)adsTime="20";
        if(startUps.getAppId()==null)adsType="0a";
        if(firstType==null)firstType="0a";
        if(secondType==null)secondType="0a";
        if(thirdType==null)thirdType="0a";

        adsAccountProvider.setOpenAds(appOpen);
        adsAccountProvider.setBannerAds1(banner1);
        adsAccountProvider.setBannerAds2(banner2);
        adsAccountProvider.setBannerAds3(banner3);
        adsAccountProvider.setInterAds1(interstitial1);
        adsAccountProvider.setInterAds2(interstitial2);
        adsAccountProvider.setInterAds3(interstitial3);
        adsAccountProvider.setNativeAds1(nativeAdvanced1);
        adsAccountProvider.setNativeAds2(nativeAdvanced2);
        adsAccountProvider.setNativeAds3(nativeAdvanced3);
        adsAccountProvider.setFbBannerAds(fbBanner);
        adsAccountProvider.setFbNativeAds(fbNative);
        adsAccountProvider.setFbInterAds(fbInter);
        // Both parses depend on the defaults above. For example, if getPlaceAdd() is null,
        // placeAdd goes from "null" to "0", parseInt gives 0, and showInterstitial later skips the
        // splash ad.
        adsAccountProvider.setAdsTime(Integer.parseInt(adsTime));
        adsAccountProvider.setSplashAds(Integer.parseInt(placeAdd));
        adsAccountProvider.setAdsType(adsType);
        adsAccountProvider.setFirstAdsType(firstType);
        adsAccountProvider.setSecondAdsType(secondType);
        adsAccountProvider.setThirdAdsType(thirdType);

        // Navigation is scheduled only after every setter above has run, so showInterstitial and
        // the next screens see the new values.
        new Handler().postDelayed(() -> {
                   if (myPref.isFirstTime()) {
                       showInterstitial(WelcomeActivity.class);
                   } else {
                       showInterstitial(StartActivity.class);
                   }
        }, 1000);

    }


    /**
     * The empty override stops the back key from closing the splash while the request or the delay
     * is still pending.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onStart() {

        if (!(getApplication() instanceof MyApplication)) {
            Log.e("FAILED-->", "Failed to cast application to MyApplication.");
            return;
        }
        super.onStart();
    }


}
