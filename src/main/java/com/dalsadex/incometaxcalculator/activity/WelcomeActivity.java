/*
 * Runs an intro ViewPager with a depth page transition. A page listener records the current page
 * index and hides the skip link on index 2. The next arrow either moves ahead one page or, from
 * index 2, opens StartActivity, and skip opens StartActivity directly.
 */
package com.dalsadex.incometaxcalculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsadex.incometaxcalculator.R;
import com.dalsadex.incometaxcalculator.adapter.MyPagerAdapter;
import com.dalsadex.incometaxcalculator.utils.DepthPageTransformer;

public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.vp_intro)
    ViewPager vpIntro;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Updated from onPageScrolled, which reports the left-hand page during a swipe, so mid-swipe
     * it can still hold the previous page; nextPage and the skip link visibility both depend on
     * it.
     */
    int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vpIntro.setAdapter(adapter);
        vpIntro.setPageTransformer(true, new DepthPageTransformer());
        vpIntro.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                if (currentPosition == 2)
                    tvSkip.setVisibility(View.GONE);
                else
                    tvSkip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.iv_next)
    public void nextPage() {
        // Example: on index 0 it animates to index 1; on index 2 it starts StartActivity without
        // finishing this activity.
        if (currentPosition != 2)
            vpIntro.setCurrentItem(currentPosition + 1, true);
        else
            startActivity(new Intent(this, StartActivity.class));
    }

    @OnClick(R.id.tv_skip)
    public void skipIntro() {
        startActivity(new Intent(this, StartActivity.class));
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and any below it in the task before the default back
        // handling runs.
        finishAffinity();
        super.onBackPressed();
    }
}
