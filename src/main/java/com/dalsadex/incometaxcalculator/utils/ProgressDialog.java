package com.dalsadex.incometaxcalculator.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dalsadex.incometaxcalculator.R;

public class ProgressDialog {

    /**
     * Shows a dialog holding a progress bar and returns it, so the caller can dismiss it.
     */
    public static Dialog show(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.show();
        return dialog;
    }
}
