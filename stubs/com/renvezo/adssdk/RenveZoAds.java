package com.renvezo.adssdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvezo.adssdk.aditerface.Interstitial;

/**
 * Stand-in for the RenveZo ad SDK, which is not served: it shows no ad. Banners and natives leave
 * their containers as they are, and an interstitial closes at once.
 */
public class RenveZoAds {

    public enum AdTemplate {
        NATIVE_300
    }

    public static void showBanner(Activity activity, RelativeLayout container, int place) {
    }

    public static void showNative(Activity activity, RelativeLayout container, TextView space, int place, AdTemplate template) {
    }

    public static void showInterstitial(int place, Activity activity, Interstitial interstitial) {
        interstitial.onAdClose(false);
    }

    /**
     * Asks Android whether a network is connected.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
