/*
 * Shows a full-screen thank-you layout, then calls finishAffinity after 2000 ms, or at once on a
 * back press, finishing this activity and those below it in the same task.
 */
package com.dalsadex.incometaxcalculator.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsadex.incometaxcalculator.R;

public class ThankYouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Handler handler = new Handler();
        handler.postDelayed(this::finishAffinity, 2000);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
