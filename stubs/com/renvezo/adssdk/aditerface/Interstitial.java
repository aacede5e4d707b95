package com.renvezo.adssdk.aditerface;

/**
 * Stand-in for the ad SDK's interstitial callback, which is not served.
 */
public interface Interstitial {
    void onAdClose(boolean unlocked);
}
