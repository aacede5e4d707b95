package com.dalsadex.incometaxcalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/**
 * Runs the paused main looper until work from another thread (a network answer) has arrived.
 */
public final class Waiting {

    private Waiting() {
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
