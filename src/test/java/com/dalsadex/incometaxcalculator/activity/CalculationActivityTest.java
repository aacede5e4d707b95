/*
 * Drives CalculationActivity under Robolectric, started the way the country list would start it.
 * The tests check the fields each country shows, the table download with its progress dialog, the
 * net income for every country, and the error toasts. The helpers share one pattern: set a field
 * or spinner, click, idle the main looper, then read a TextView. load waits for the progress
 * dialog to close, so tests that calculate go through it. Tests that look at the screen before the
 * answer arrives use build(...).create() instead.
 */
package com.dalsadex.incometaxcalculator.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalsadex.incometaxcalculator.R;
import com.dalsadex.incometaxcalculator.Waiting;
import com.dalsadex.incometaxcalculator.model.Country;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen as the country list starts it, with the country wrapped under "country". */
    private ActivityController<CalculationActivity> build(String title) {
        // The flag drawable is looked up by a name built from the title, lower-cased with spaces
        // turned into underscores, so "New Zealand" becomes new_zealand. A title with no such
        // drawable, such as "Atlantis", gets 0.
        int flag = app.getResources().getIdentifier(title.toLowerCase().replace(' ', '_'), "drawable", app.getPackageName());
        // Country is a Parceler class rather than a Parcelable, so it must be wrapped; the screen
        // reads it back under the same "country" key.
        Intent intent = new Intent(app, CalculationActivity.class).putExtra("country", Parcels.wrap(new Country(title, flag)));
        return Robolectric.buildActivity(CalculationActivity.class, intent);
    }

    private CalculationActivity open(String title) {
        // setup runs create, start, postCreate, resume and visible, so the download has begun but
        // its answer has not yet been handed on.
        return build(title).setup().get();
    }

    /** Opens the screen and waits until its progress dialog has closed. */
    private CalculationActivity load(String title) throws InterruptedException {
        CalculationActivity activity = open(title);
        waitForProgress(activity);
        return activity;
    }

    /**
     * Returns the dialog so a caller can check that a later load showed a new one.
     */
    private static Dialog waitForProgress(CalculationActivity activity) throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog must be the same object the activity holds in progressDialog, which ties the
        // wait to this screen and not to some other dialog.
        assertSame(activity.progressDialog, progress);
        assertTrue(((ViewGroup) progress.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        // The answer is posted from another thread to the paused main looper, so Waiting keeps
        // idling until the dialog is dismissed, and fails once its limit runs out.
        Waiting.until(() -> !progress.isShowing());
        return progress;
    }

    private static void tap(View control) {
        control.performClick();
        // Idling runs whatever the click posted to the main looper before the caller reads the
        // result.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(CalculationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The result comes from tv_netIncome. A failed calculation leaves it as it was, so callers
     * that expect "" rely on a screen that has not calculated yet.
     */
    private static String calculate(CalculationActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        tap(activity.findViewById(R.id.tv_calculate));
        return text(activity, R.id.tv_netIncome);
    }

    /**
     * Picks an item by its text rather than its index, so a reordered list does not silently
     * select the wrong entry. An unknown item fails with that item as the message.
     */
    private static void select(CalculationActivity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(item);
    }

    private void goOffline() {
        // Clears the active network. The later assertions expect opening and refreshing to show a
        // toast as a result.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void showsTheCountryWithItsOwnFields() {
        // The US shows states and filing status but no units field, Canada shows states only, and
        // France shows units only.
        CalculationActivity us = open("US");
        assertEquals("US", text(us, R.id.tv_countryName));
        assertEquals(R.drawable.us, shadowOf(((ImageView) us.findViewById(R.id.iv_flag)).getDrawable()).getCreatedFromResId());
        Spinner states = us.findViewById(R.id.sp_states);
        Spinner status = us.findViewById(R.id.sp_status);
        assertEquals(View.VISIBLE, states.getVisibility());
        assertEquals(51, states.getCount());
        assertEquals("Alabama", states.getItemAtPosition(0).toString());
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(4, status.getCount());
        assertEquals(View.GONE, us.findViewById(R.id.et_units).getVisibility());

        CalculationActivity canada = open("Canada");
        assertEquals(13, ((Spinner) canada.findViewById(R.id.sp_states)).getCount());
        assertEquals(View.VISIBLE, canada.findViewById(R.id.sp_states).getVisibility());
        assertEquals(View.GONE, canada.findViewById(R.id.sp_status).getVisibility());

        CalculationActivity france = open("France");
        assertEquals(View.VISIBLE, france.findViewById(R.id.et_units).getVisibility());
        assertEquals(View.GONE, france.findViewById(R.id.sp_states).getVisibility());
    }

    @Test
    public void loadsTheTableAndRefreshLoadsItAgain() throws Exception {
        // The calculation panel stays hidden until the first result, and the amount field is
        // emptied after calculating.
        CalculationActivity uk = load("UK");
        assertEquals(View.GONE, uk.findViewById(R.id.ll_calculation).getVisibility());
        assertEquals("£ 48568.0", calculate(uk, "60000"));
        assertEquals(View.VISIBLE, uk.findViewById(R.id.ll_calculation).getVisibility());
        // 60000 gross minus 48568.0 net leaves 11432.0, which the breakdown in tv_calculation2
        // must list.
        assertTrue(text(uk, R.id.tv_calculation2).contains("£ 11432.0"));
        assertEquals("", text(uk, R.id.et_amount));

        // The latest dialog is still the first progress dialog. Refreshing must show a new one,
        // and the reloaded table must give the same 48568.0.
        Dialog first = ShadowDialog.getLatestDialog();
        tap(uk.findViewById(R.id.ivRefresh));
        assertNotSame(first, waitForProgress(uk));
        assertEquals("£ 48568.0", calculate(uk, "60000"));
    }

    /** Net incomes worked out by hand from the tables in storage/. */
    @Test
    public void everyCountryWorksOutItsNetIncome() throws Exception {
        // Each row holds the title (which also names the table), the amount typed, and the exact
        // text expected in tv_netIncome, currency sign included.
        String[][] rows = {
                {"Australia", "60000", "A$ 50033.0"}, {"Austria", "40000", "€ 30595.0"},
                {"Belarus", "1000", "BYN 870.0"}, {"Belgium", "30000", "€ 19726.0"},
                {"China", "100000", "¥ 92520.0"}, {"Canada", "70000", "$ 49449.52"},
                {"Denmark", "400000", "Kr 219600.0"}, {"France", "30000", "€ 24812.58"},
                {"Germany", "50000", "€ 32262.14"}, {"Greece", "25000", "€ 20500.0"},
                {"India", "900000", "₹ 840000.0"}, {"Italy", "40000", "€ 29100.0"},
                {"Ireland", "80000", "€ 52124.1"}, {"Israel", "100000", "₪ 89096.0"},
                {"Japan", "5000000", "¥ 4427500.0"}, {"Korea", "9000000", "₩ 8460000.0"},
                {"Mexico", "100000", "Mex$ 92407.7"}, {"New Zealand", "60000", "$ 48980.0"},
                {"Norway", "500000", "€ 379397.65"}, {"Poland", "100000", "zł 91600.0"},
                {"Portugal", "20000", "€ 15565.18"}, {"Romania", "5000", "lei 4500.0"},
                {"Singapore", "60000", "$ 59163.0"}, {"Spain", "40000", "€ 29498.5"},
                {"Sweden", "600000", "kr 394700.0"}, {"Turkey", "100000", "₺ 79500.0"},
                {"UK", "60000", "£ 48568.0"}, {"US", "60000", "$ 45265.16"},
        };
        for (String[] row : rows) {
            CalculationActivity activity = load(row[0]);
            // The US needs a state and a filing status and Canada a state before calculating.
            // France gets two units: with a blank field the same 30000 gives 27406.29 instead of
            // 24812.58, as the later check shows.
            if (row[0].equals("US")) {
                select(activity, R.id.sp_states, "California");
                select(activity, R.id.sp_status, "Single");
            } else if (row[0].equals("Canada")) {
                select(activity, R.id.sp_states, "Ontario");
            } else if (row[0].equals("France")) {
                ((EditText) activity.findViewById(R.id.et_units)).setText("2");
            }
            // The title is the assertion message, so a failure names its country.
            assertEquals(row[0], row[2], calculate(activity, row[1]));
        }
    }

    @Test
    public void usStatesAndStatusesFollowTheirRules() throws Exception {
        CalculationActivity us = load("US");
        select(us, R.id.sp_states, "California");
        select(us, R.id.sp_status, "Single");
        assertEquals("$ 45265.16", calculate(us, "60000"));
        // A zero salary prints "$ 0.0" and raises no error.
        assertEquals("$ 0.0", calculate(us, "0"));
        // A state that taxes no wages, right after one that does: the federal tax alone, and
        // Head of household is filed there (45000 - 19400 at 12 percent).
        select(us, R.id.sp_states, "Texas");
        select(us, R.id.sp_status, "Head of household");
        // Traced: 45000 - 19400 = 25600, 12 percent of 25600 is 3072, and 45000 - 3072 = 41928.
        assertEquals("$ 41928.0", calculate(us, "45000"));
        // Texas accepts Head of household, so no toast has been shown yet.
        assertNull(ShadowToast.getTextOfLatestToast());

        select(us, R.id.sp_states, "Illinois");
        select(us, R.id.sp_status, "Head of household");
        // In Illinois, Head of household makes the net equal the full 60000 gross and shows a
        // toast instead of taxing.
        assertEquals("$ 60000.0", calculate(us, "60000"));
        assertEquals("House hold not available in this state", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void canadaFranceGermanyAndPolandBranches() throws Exception {
        // Below the EI and CPP ceilings both are worked out from the salary.
        CalculationActivity canada = load("Canada");
        select(canada, R.id.sp_states, "Alberta");
        // At 40000, the two deductions listed are 2280.0 (5.7 percent) and 632.0 (1.58 percent) of
        // the salary.
        assertEquals("$ 27088.0", calculate(canada, "40000"));
        assertTrue(text(canada, R.id.tv_calculation2).contains("-  $ 2280.0\n-  $ 632.0"));

        // A blank units field counts as one unit.
        assertEquals("€ 27406.29", calculate(load("France"), "30000"));

        // The second German zone.
        assertEquals("€ 11195.84", calculate(load("Germany"), "14000"));

        // A zero salary has no average rate.
        assertEquals("zł 0.0", calculate(load("Poland"), "0"));
    }

    @Test
    public void errorsAreShownInsteadOfAResult() throws Exception {
        // Created only: the download's answer has not been handed on yet.
        CalculationActivity notLoaded = build("Spain").create().get();
        // Only create has run, so the progress dialog is still up and the table has not arrived.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Calculating now leaves the net income empty and shows the server error toast instead.
        assertEquals("", calculate(notLoaded, "40000"));
        assertEquals("Server error.Please Refresh", ShadowToast.getTextOfLatestToast());

        CalculationActivity spain = load("Spain");
        // An empty amount puts an error on the field itself rather than showing a toast.
        calculate(spain, "");
        assertEquals("Please enter salary amount", ((EditText) spain.findViewById(R.id.et_amount)).getError().toString());

        // No table, or one cut off: the dialog closes with the toast.
        ShadowToast.reset();
        // Atlantis has no table: loading ends with the server error toast, and a later calculation
        // repeats it.
        CalculationActivity missing = load("Atlantis");
        assertEquals("Server error.Please Refresh", ShadowToast.getTextOfLatestToast());
        calculate(missing, "40000");
        assertEquals("Server error.Please Refresh", ShadowToast.getTextOfLatestToast());
        // The file goes into the same storage directory the tables are read from, which
        // incometax.storage sets and which defaults to "storage". Its JSON stops after the opening
        // bracket, so it cannot be parsed.
        File cutOff = new File(System.getProperty("incometax.storage", "storage"), "Cut Off.json");
        Files.write(cutOff.toPath(), "{\"Cut Off\": [".getBytes());
        try {
            ShadowToast.reset();
            load("Cut Off");
            assertEquals("Server error.Please Refresh", ShadowToast.getTextOfLatestToast());
        } finally {
            // Deleted in finally so a failed assertion does not leave the broken table behind for
            // later runs.
            cutOff.delete();
        }

        // Done last because it changes the shared connectivity state for the rest of this test.
        goOffline();
        ShadowToast.reset();
        CalculationActivity offline = open("Spain");
        // Opening while offline shows the toast at once, and tapping refresh shows it again.
        assertEquals("Internet connection or try again later", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(offline.findViewById(R.id.ivRefresh));
        assertEquals("Internet connection or try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFinishesAndFirstClosesTheProgressDialog() throws Exception {
        CalculationActivity loaded = load("Spain");
        // The back arrow finishes a loaded screen.
        tap(loaded.findViewById(R.id.iv_back));
        assertTrue(loaded.isFinishing());

        CalculationActivity loading = build("Spain").create().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Back pressed while the download is pending must dismiss the progress dialog as well as
        // finish the activity.
        loading.onBackPressed();
        assertFalse(progress.isShowing());
        assertTrue(loading.isFinishing());
    }
}
