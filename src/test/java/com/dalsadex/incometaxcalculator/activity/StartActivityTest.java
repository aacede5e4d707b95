/*
 * Checks StartActivity's controls and its exit flow. The first-run flag reads false once the
 * screen is up, start opens the country list, and share, rate and privacy each start an intent.
 * Back shows a confirm dialog, whose exit button leads to ThankYouActivity, and that screen
 * finishes itself by the two-second mark. The tap helper idles the main looper after each click so
 * the next click is accepted.
 */
package com.dalsadex.incometaxcalculator.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dalsadex.incometaxcalculator.R;
import com.dalsadex.incometaxcalculator.myPref.MyPref;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

    /** Taps a control; idling lets the binding's debouncer take the next tap. */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Returns null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startClearsTheFirstRunFlagAndOpensTheCountryList() {
        // Checked before any tap, so simply opening the screen has cleared the flag.
        assertFalse(new MyPref(activity).isFirstTime());
        assertEquals(CountrySelectionActivity.class.getName(), tap(R.id.rl_start).getComponent().getClassName());
    }

    @Test
    public void shareRateAndPrivacySendTheirIntents() {
        Intent chooser = tap(R.id.ll_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.dalsadex.incometaxcalculator"));

        Intent rate = tap(R.id.ll_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalsadex.incometaxcalculator", rate.getDataString());

        Intent privacy = tap(R.id.ll_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://app-developer.example/privacy-policy.html", privacy.getDataString());
    }

    @Test
    public void backAsksBeforeExitAndExitThanksThenClosesTheTask() {
        // Cancel closes the dialog and leaves the activity running.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Exit closes the dialog and starts ThankYouActivity.
        dialog.findViewById(R.id.tv_exit).performClick();
        assertFalse(dialog.isShowing());
        Intent thanks = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());

        ActivityController<ThankYouActivity> controller = Robolectric.buildActivity(ThankYouActivity.class, thanks).setup();
        // Still open at 1900 ms but finishing by 2000 ms, so the delay lies between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(controller.get().isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(controller.get().isFinishing());

        ThankYouActivity again = Robolectric.buildActivity(ThankYouActivity.class, thanks).setup().get();
        // Back on the thank-you screen finishes it without waiting for the delay.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
