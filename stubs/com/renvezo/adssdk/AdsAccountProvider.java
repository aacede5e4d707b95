package com.renvezo.adssdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsadex.incometaxcalculator.utils.Constants;

/**
 * Stand-in for the ad SDK's store of ad ids, which is not served: it keeps each value in the
 * Context's SharedPreferences "ads_account", under the keys that the app's Constants name.
 */
public class AdsAccountProvider {

    private final SharedPreferences preferences;

    public AdsAccountProvider(Context context) {
        preferences = context.getSharedPreferences("ads_account", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setOpenAds(String id) { put(Constants.KEY_OPEN_ADS, id); }

    public void setBannerAds1(String id) { put(Constants.KEY_BANNER_ADS1, id); }

    public void setBannerAds2(String id) { put(Constants.KEY_BANNER_ADS2, id); }

    public void setBannerAds3(String id) { put(Constants.KEY_BANNER_ADS3, id); }

    public void setInterAds1(String id) { put(Constants.KEY_INTERSTITIAL_ADS1, id); }

    public void setInterAds2(String id) { put(Constants.KEY_INTERSTITIAL_ADS2, id); }

    public void setInterAds3(String id) { put(Constants.KEY_INTERSTITIAL_ADS3, id); }

    public void setNativeAds1(String id) { put(Constants.KEY_NATIVE1, id); }

    public void setNativeAds2(String id) { put(Constants.KEY_NATIVE2, id); }

    public void setNativeAds3(String id) { put(Constants.KEY_NATIVE3, id); }

    public void setFbBannerAds(String id) { put(Constants.KEY_FB_BANNER, id); }

    public void setFbNativeAds(String id) { put(Constants.KEY_FB_NATIVE, id); }

    public void setFbInterAds(String id) { put(Constants.KEY_FB_INTER, id); }

    public void setAdsType(String type) { put(Constants.KEY_ADS_TYPE, type); }

    public void setFirstAdsType(String type) { put(Constants.KEY_FIRST_ADS_TYPE, type); }

    public void setSecondAdsType(String type) { put(Constants.KEY_SECOND_ADS_TYPE, type); }

    public void setThirdAdsType(String type) { put(Constants.KEY_THIRD_ADS_TYPE, type); }

    public void setAdsTime(int seconds) {
        preferences.edit().putInt(Constants.KEY_ADS_TIME, seconds).apply();
    }

    public void setSplashAds(int splashAds) {
        preferences.edit().putInt(Constants.KEY_IS_SPLASH_ADS, splashAds).apply();
    }

    public int getSplashAds() {
        return preferences.getInt(Constants.KEY_IS_SPLASH_ADS, 0);
    }
}
