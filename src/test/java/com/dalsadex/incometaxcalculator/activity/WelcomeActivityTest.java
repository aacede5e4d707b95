/*
 * Checks the intro pager. There are three pages, and next advances one page per tap and opens
 * StartActivity from the last page. Skip is visible on the first page, hidden on the last, and
 * opens StartActivity. Back finishes the activity.
 */
package com.dalsadex.incometaxcalculator.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalsadex.incometaxcalculator.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    private final ViewPager pager = activity.findViewById(R.id.vp_intro);

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // A second of clock lets whatever the click posted to the main looper run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric draws no frames: a frame would run the pager's scroll to its end.
        pager.computeScroll();
    }

    @Test
    public void nextWalksTheThreePagesThenOpensTheStartScreen() {
        assertEquals(3, pager.getAdapter().getCount());

        tap(R.id.iv_next);
        assertEquals(1, pager.getCurrentItem());
        // Moving between pages starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(R.id.iv_next);
        assertEquals(2, pager.getCurrentItem());
        // Skip is hidden on the last page, where next opens StartActivity instead of turning the
        // page.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_skip).getVisibility());
        tap(R.id.iv_next);

        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensTheStartScreenAndBackClosesTheApp() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_skip).getVisibility());
        tap(R.id.tv_skip);
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back on the intro finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
