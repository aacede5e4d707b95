package com.renvezo.adssdk.adModel;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the ad SDK's model of the Google ad ids, which is not served. The JSON names are
 * the field names.
 */
public class Google {

    String interstitial, interstitialSecond, interstitialThird;
    String banner, bannerSecond, bannerThird;
    @SerializedName("native")
    String nativeFirst;
    String nativeSecond, nativeThird;
    String appOpen, appId, appIdSecond, appIdThird;
    Integer placeAdd, displayTime;

    public String getInterstitial() { return interstitial; }

    public String getInterstitialSecond() { return interstitialSecond; }

    public String getInterstitialThird() { return interstitialThird; }

    public String getBanner() { return banner; }

    public String getBannerSecond() { return bannerSecond; }

    public String getBannerThird() { return bannerThird; }

    public String getNative() { return nativeFirst; }

    public String getNativeSecond() { return nativeSecond; }

    public String getNativeThird() { return nativeThird; }

    public String getAppOpen() { return appOpen; }

    public String getAppId() { return appId; }

    public String getAppIdSecond() { return appIdSecond; }

    public String getAppIdThird() { return appIdThird; }

    public Integer getPlaceAdd() { return placeAdd; }

    public Integer getDisplayTime() { return displayTime; }
}
