/*
 * Runs the launcher activity against a MockWebServer that plays the ad configuration server. The
 * tests check that the fetched ids are stored in the "ads_account" preferences, that missing ids
 * get defaults, and which screen follows. WelcomeActivity follows by default; StartActivity
 * follows after MyPref.setFirstTime() has been called. Each test starts its own server and points
 * ApiClient.baseUrl at it before any activity is built. Because the answer arrives from another
 * thread, the tests wait by idling the main looper.
 */
package com.dalsadex.incometaxcalculator.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.dalsadex.incometaxcalculator.MyApplication;
import com.dalsadex.incometaxcalculator.Waiting;
import com.dalsadex.incometaxcalculator.apiService.ApiClient;
import com.dalsadex.incometaxcalculator.myPref.MyPref;
import com.dalsadex.incometaxcalculator.utils.Constants;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences ads = app.getSharedPreferences("ads_account", Context.MODE_PRIVATE);

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        // baseUrl is a static field that getRetrofit reads each time, so it must be set before the
        // activity is created.
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Starts the manifest's launcher activity and returns the screen it opens. */
    private Intent launch() throws Exception {
        // Uses the manifest's launch intent, so the test also depends on SplashActivity being the
        // launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // Each round moves the clock on by 100 ms, so both the network answer and a delayed start
        // of the next screen are reached. The loop ends once a started activity is queued.
        Waiting.until(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadow.peekNextStartedActivity() != null;
        });
        // Unlike peek, getNextStartedActivity removes the intent from the queue.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void firstRunStoresTheAdIdsAndOpensTheIntroAfterOneSecond() throws Exception {
        // A full answer with every id set, placeAdd 1 and displayTime 7.
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"google\":{\"banner\":\"b1\",\"interstitial\":\"i1\","
                + "\"native\":\"n1\",\"appOpen\":\"o1\",\"appId\":\"g1\",\"placeAdd\":1,\"displayTime\":7},"
                + "\"startUps\":{\"appId\":\"admob\"},\"facebook\":{\"banner\":\"fb1\",\"native\":\"fn1\",\"interstitial\":\"fi1\"}}]}"));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(MyApplication.class, app.getClass());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The wait covers only the stored ids. The next screen must not have started at that
        // point, and must start after a further 1000 ms of clock.
        Waiting.until(() -> ads.contains(Constants.KEY_ADS_TYPE));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The request path is the package name after the leading slash.
        assertEquals("com.dalsadex.incometaxcalculator", server.takeRequest().getPath().substring(1));
        assertEquals("b1", ads.getString(Constants.KEY_BANNER_ADS1, null));
        assertEquals("i1", ads.getString(Constants.KEY_INTERSTITIAL_ADS1, null));
        assertEquals("n1", ads.getString(Constants.KEY_NATIVE1, null));
        assertEquals("o1", ads.getString(Constants.KEY_OPEN_ADS, null));
        assertEquals("fb1", ads.getString(Constants.KEY_FB_BANNER, null));
        assertEquals("fn1", ads.getString(Constants.KEY_FB_NATIVE, null));
        assertEquals("fi1", ads.getString(Constants.KEY_FB_INTER, null));
        // "admob" from startUps.appId is stored as KEY_ADS_TYPE, and google.appId as
        // KEY_FIRST_ADS_TYPE.
        assertEquals("admob", ads.getString(Constants.KEY_ADS_TYPE, null));
        assertEquals("g1", ads.getString(Constants.KEY_FIRST_ADS_TYPE, null));
        assertEquals(1, ads.getInt(Constants.KEY_IS_SPLASH_ADS, -1));
        assertEquals(7, ads.getInt(Constants.KEY_ADS_TIME, -1));
    }

    @Test
    public void missingIdsGetTheirDefaults() throws Exception {
        // Empty objects: every string id read back falls to "0a", placeAdd to 0 and displayTime to
        // 20.
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"google\":{},\"startUps\":{},\"facebook\":{}}]}"));
        new MyPref(app).setFirstTime();

        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("0a", ads.getString(Constants.KEY_BANNER_ADS3, null));
        assertEquals("0a", ads.getString(Constants.KEY_FB_INTER, null));
        assertEquals("0a", ads.getString(Constants.KEY_ADS_TYPE, null));
        assertEquals("0a", ads.getString(Constants.KEY_THIRD_ADS_TYPE, null));
        assertEquals(0, ads.getInt(Constants.KEY_IS_SPLASH_ADS, -1));
        assertEquals(20, ads.getInt(Constants.KEY_ADS_TIME, -1));
    }

    @Test
    public void anEmptyBodyOrAFailedRequestStillMovesOn() throws Exception {
        // A 204 answer has no body, yet the splash still moves on to the welcome screen.
        server.enqueue(new MockResponse().setResponseCode(204));
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());

        // The server drops the connection: the next screen still opens, and no ad type is stored.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        new MyPref(app).setFirstTime();
        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(false, ads.contains(Constants.KEY_ADS_TYPE));
    }
}
