/*
 * Gives ViewPager pages a depth effect. A page moving off to the left keeps its normal size and
 * place. A page between positions 0 and 1 fades out, is held in place behind the current page, and
 * shrinks toward MIN_SCALE.
 */
package com.dalsadex.incometaxcalculator.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();

        // Pages beyond one page width off either side are hidden.
        if (position < -1f) {
            view.setAlpha(0f);
        } else if (position <= 0f){
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position <= 1f) {
            view.setAlpha(1f - position);

            // Cancels the pager's own horizontal scroll, so the page stays put. For example, width
            // 400 at position 0.5 shifts it by -200.
            view.setTranslationX(pageWidth * -position);

            // Scale falls linearly from 1 toward 0.75. For example, position 0.5 gives 0.75 + 0.25
            // * 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1f - MIN_SCALE) * (1f - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else {
            view.setAlpha(0f);
        }
    }
}
