package com.dalsadex.incometaxcalculator;

import android.app.Application;

/**
 * The application class named in the manifest; SplashActivity checks that it is in use.
 */
public class MyApplication extends Application {
}
