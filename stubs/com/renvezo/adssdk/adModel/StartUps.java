package com.renvezo.adssdk.adModel;

/**
 * Stand-in for the ad SDK's model of the start-up ad settings, which is not served.
 */
public class StartUps {

    String appId;

    public String getAppId() {
        return appId;
    }
}
