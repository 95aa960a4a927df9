package com.calrotec.italywallpapershd;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager calls this per visible page with position 0 when centred, -1 one page left, and 1 one
 * page right.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        // Translating by -position * width cancels the pager's own scroll, so an outgoing page
        // stays put while it fades and shrinks.
        int width = page.getWidth();

        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            // Keep page on screen.
            page.setAlpha(1);
            // Reset these because the same view may have been shrunk and shifted while it was on
            // the right.
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) {
            // Fade the page out.
            page.setAlpha(1 - position);
            // Move the current page to the opposite side.
            page.setTranslationX(width * -position);
            // Scale the current page down.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // For example, position 0.5 gives 0.75 + 0.25 * 0.5 = 0.875; it reaches MIN_SCALE at
            // position 1.
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // Hide out-of-screen pages.
            page.setAlpha(0);
        }
    }
}
