package com.renvezo.adssdk.adModel;

/**
 * Stand-in for the ad SDK's model of one ad configuration, which is not served:
 * {"google": {...}, "startUps": {...}, "facebook": {...}}.
 */
public class Datum {

    Google google;
    StartUps startUps;
    Facebook facebook;

    public Google getGoogle() {
        return google;
    }

    public StartUps getStartUps() {
        return startUps;
    }

    public Facebook getFacebook() {
        return facebook;
    }
}
