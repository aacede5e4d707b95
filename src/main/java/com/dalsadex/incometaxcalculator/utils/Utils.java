/*
 * Hides the soft keyboard for an activity. It acts only when the input method reports that it is
 * accepting text and a view currently has focus, because the hide call needs that view's window
 * token.
 */
package com.dalsadex.incometaxcalculator.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Utils {

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm.isAcceptingText() && focus != null) { // verify if the soft keyboard is open
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
