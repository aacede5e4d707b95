/*
 * Checks the country list screen. The tests cover its 28 rows in display order with their flags,
 * search filtering, the title hiding the keyboard, the back arrow, and a row click that starts
 * CalculationActivity for that country. Each test gets a fresh activity from the field
 * initialisers. type(...) sets the search text and then measures and lays out the RecyclerView by
 * hand, because rows get view holders only after a layout pass.
 */
package com.dalsadex.incometaxcalculator.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.incometaxcalculator.R;
import com.dalsadex.incometaxcalculator.model.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class CountrySelectionActivityTest {

    private final CountrySelectionActivity activity = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
    private final RecyclerView list = activity.findViewById(R.id.rv_country);
    private final EditText search = activity.findViewById(R.id.et_search);

    private String rowName(int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // this must follow type(...).
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_countryName)).getText().toString();
    }

    private void type(String text) {
        search.setText(text);
        // A tall, exact size lets rows down to position 27 be laid out in one pass, so rowName(27)
        // finds a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    @Test
    public void listsTheCountriesInOrderAndSearchFiltersThem() {
        type("");
        assertEquals(28, list.getAdapter().getItemCount());
        assertEquals("Australia", rowName(0));
        // The order is not alphabetical: China sits at 4, ahead of Canada at 5, so the list keeps
        // its own order.
        assertEquals("China", rowName(4));
        assertEquals("Canada", rowName(5));
        assertEquals("US", rowName(27));
        ImageView flag = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.iv_flag);
        assertEquals(R.drawable.canada, shadowOf(flag.getDrawable()).getCreatedFromResId());

        // Matching ignores case and finds the text inside a name: "AUS" keeps Australia and
        // Austria, in list order.
        type("AUS");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Australia", rowName(0));
        assertEquals("Austria", rowName(1));
        // A search with no match empties the list, and clearing the search brings all 28 rows
        // back.
        type("zz");
        assertEquals(0, list.getAdapter().getItemCount());
        type("");
        assertEquals(28, list.getAdapter().getItemCount());
    }

    /** A keyboard that is up and taking text, as on a device; Robolectric's has no input connection. */
    @Implements(InputMethodManager.class)
    public static class KeyboardTakingText extends ShadowInputMethodManager {
        @Implementation
        protected boolean isAcceptingText() {
            return isSoftInputVisible();
        }
    }

    @Test
    @Config(shadows = KeyboardTakingText.class)
    public void theTitleHidesTheKeyboardAndBackFinishes() {
        // The search box must have focus and the keyboard must be shown first; otherwise the check
        // that it is hidden afterwards would prove nothing.
        shadowOf(activity).setCurrentFocus(search);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        ShadowInputMethodManager keyboard = shadowOf(imm);
        imm.showSoftInput(search, 0);
        assertTrue(keyboard.isSoftInputVisible());
        activity.findViewById(R.id.tvTitle).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(keyboard.isSoftInputVisible());

        activity.findViewById(R.id.iv_back).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRowOfTheFilteredListOpensTheCalculationForThatCountry() {
        // "tria" leaves only Austria at position 0, so the click checks that positions map through
        // the filtered list, not the full one.
        type("tria");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();

        assertEquals(CalculationActivity.class.getName(), intent.getComponent().getClassName());
        // The country comes back from the "country" extra with both its title and its flag id.
        Country country = Parcels.unwrap(intent.getParcelableExtra("country"));
        assertEquals("Austria", country.getTitle());
        assertEquals(R.drawable.austria, country.getImage());
    }
}
