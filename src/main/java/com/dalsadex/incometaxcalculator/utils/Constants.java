/*
 * Holds string keys for ad settings, plus mutable static state shared across the whole process:
 * preload flags and the most recently held Google and Facebook banner and native ad objects. Any
 * class can read or replace these fields. setDefaultData returns the flags to false and the ad
 * references to null.
 */
package com.dalsadex.incometaxcalculator.utils;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;

public class Constants {

    public static final String KEY_ADS_TYPE = "key_ads_type";
    public static final String KEY_ADS_TIME = "key_ads_time";
    public static final String KEY_OPEN_ADS = "key_open_ads";
    public static final String KEY_BANNER_ADS1 = "key_banner_ads1";
    public static final String KEY_BANNER_ADS2 = "key_banner_ads2";
    public static final String KEY_BANNER_ADS3 = "key_banner_ads3";
    public static final String KEY_INTERSTITIAL_ADS1 = "key_inter_ads1";
    public static final String KEY_INTERSTITIAL_ADS2 = "key_inter_ads2";
    public static final String KEY_INTERSTITIAL_ADS3 = "key_inter_ads3";
    public static final String KEY_IS_SPLASH_ADS = "key_is_splash_ads";
    public static final String KEY_NATIVE1 = "key_native_ads1";
    public static final String KEY_NATIVE2 = "key_native_ads2";
    public static final String KEY_NATIVE3 = "key_native_ads3";
    public static final String KEY_SECOND_ADS_TYPE = "key_second_ads_type";
    public static final String KEY_THIRD_ADS_TYPE = "key_third_ads_type";
    public static final String KEY_FIRST_ADS_TYPE = "key_first_ads_type";
    public static final String KEY_FB_BANNER = "key_banner_fb_ads";
    public static final String KEY_FB_INTER = "key_inter_fb_ads";
    public static final String KEY_FB_NATIVE = "key_native_fb_ads";

    public static boolean isPreloadedNative = false;
    public static boolean isPreloadedFbNative = false;
    /**
     * Starts as true. setDefaultData does not reset it, so it keeps whatever value was last
     * assigned.
     */
    public static boolean isTimeFinish = true;
    /**
     * Fully qualified because the imported NativeAd refers to the Facebook type, which nativeAdFb
     * uses.
     */
    public static com.google.android.gms.ads.nativead.NativeAd nativeAds = null;
    public static AdView adView = null;
    public static com.facebook.ads.AdView adViewFb = null;
    public static NativeAd nativeAdFb = null;

    /**
     * Only clears the references held here; it does not call destroy or any other release method
     * on the ad objects.
     */
    public static void setDefaultData(){
        isPreloadedNative = false;
        isPreloadedFbNative = false;
        nativeAds = null;
        adView = null;
        adViewFb = null;
        nativeAdFb = null;
    }

}
