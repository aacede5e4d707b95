package com.renvezo.adssdk.adModel;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the ad SDK's model of the Facebook ad ids, which is not served.
 */
public class Facebook {

    @SerializedName("native")
    String nativeId;
    String banner, interstitial;

    public String getNative() { return nativeId; }

    public String getBanner() { return banner; }

    public String getInterstitial() { return interstitial; }
}
