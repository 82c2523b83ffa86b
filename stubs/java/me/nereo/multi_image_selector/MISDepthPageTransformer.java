// Stand-in for the multi-image-selector screens (me.nereo.multi_image_selector, the maker's fork;
// not served): a page transformer where the leaving page fades and shrinks in place while the
// next one slides over it.
package me.nereo.multi_image_selector;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MISDepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else if (position <= 0f) {
            // The page on the left (or the current one) moves normally.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // The page on the right stays in place, fading and shrinking as it leaves.
            page.setAlpha(1f - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
