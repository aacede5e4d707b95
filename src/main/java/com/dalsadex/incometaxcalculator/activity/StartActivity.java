/*
 * Serves as the home screen after the splash. It shows a banner, offers share, rate and
 * privacy-policy links, and leads to country selection through an interstitial. onCreate binds the
 * views, records the first launch through MyPref, and builds the exit dialog up front so a back
 * press only has to show it. The dialog's exit button opens ThankYouActivity; its cancel button
 * just dismisses it.
 */
package com.dalsadex.incometaxcalculator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsadex.incometaxcalculator.R;
import com.dalsadex.incometaxcalculator.myPref.MyPref;
import com.renvezo.adssdk.RenveZoAds;
import com.renvezo.adssdk.aditerface.Interstitial;

public class StartActivity extends AppCompatActivity {

    MyPref myPref;
    @BindView(R.id.banner_view)
    RelativeLayout bannerView;
    /**
     * Built once in initBackDialog and reused for every back press.
     */
    private Dialog backDialog;
    @BindView(R.id.space)
    RelativeLayout space;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        myPref = new MyPref(this);
        // setFirstTime is called only when isFirstTime reports true. SplashActivity reads the same
        // flag to choose between this screen and WelcomeActivity.
        if (myPref.isFirstTime()) {
            myPref.setFirstTime();
        }
        initBackDialog();
        RenveZoAds.showBanner(this, bannerView, 2);
    }

    @OnClick(R.id.rl_start)
    public void startPressed() {
        showInterstitial();
    }

    private void showInterstitial() {
        RenveZoAds.showInterstitial(2, this, new Interstitial() {
            @Override
            public void onAdClose(boolean unlocked) {
                // Opened from the ad's close callback regardless of unlocked; this activity stays
                // on the back stack.
                Intent intent = new Intent(StartActivity.this, CountrySelectionActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.ll_share)
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // sAux is reused: first as the subject, then rebuilt as the message body that carries the
        // store link.
        String sAux = "Income Tax Calculator";
        intent.putExtra(Intent.EXTRA_SUBJECT, sAux);
        sAux = "\nLet me recommend you this application\n\n";
        sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.dalsadex.incometaxcalculator" + "\n\n";
        intent.putExtra(Intent.EXTRA_TEXT, sAux);
        // createChooser makes the system ask for a target app each time instead of using a
        // remembered default.
        startActivity(Intent.createChooser(intent, "choose one"));
    }

    @OnClick(R.id.ll_rate)
    public void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalsadex.incometaxcalculator")));
    }

    @OnClick(R.id.ll_privacy)
    public void privacyPolicyApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-developer.example/privacy-policy.html")));
    }

    void initBackDialog() {
        backDialog = new Dialog(this);
        backDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        backDialog.setContentView(R.layout.dialog_back);
        TextView tvExit = backDialog.findViewById(R.id.tv_exit);
        TextView tvCancel = backDialog.findViewById(R.id.tv_cancel);
        TextView tvSpace = backDialog.findViewById(R.id.space2);
        RelativeLayout rlNative = backDialog.findViewById(R.id.rlNative2);
        // The native ad is requested when the dialog is built in onCreate, not when it is shown,
        // so the request starts before the user ever presses back.
        RenveZoAds.showNative(this, rlNative, tvSpace, 2, RenveZoAds.AdTemplate.NATIVE_300);
        tvExit.setOnClickListener(v -> {
            backDialog.dismiss();
            // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the thank-you screen out of the recent-apps
            // list; this activity is not finished here.
            startActivity(new Intent(this, ThankYouActivity.class).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
        });

        tvCancel.setOnClickListener(v -> {
            backDialog.dismiss();
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior, so back never closes this screen directly; the user
        // leaves through the dialog's exit button.
        if (backDialog != null) backDialog.show();
    }

}
