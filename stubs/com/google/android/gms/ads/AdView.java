package com.google.android.gms.ads;

/**
 * Bare stand-in for the ad class of the same name, which is not served; nothing calls a member of it.
 */
public class AdView {
}
