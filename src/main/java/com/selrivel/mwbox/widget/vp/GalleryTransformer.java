package com.selrivel.mwbox.widget.vp;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Gallery look for a pager: the centre page full size, its neighbours smaller and pulled in by
 * {@code margin} px.
 */
public class GalleryTransformer implements ViewPager2.PageTransformer {
    public static final float MIN_SCALE = 0.85f;

    private final int margin;

    public GalleryTransformer(int margin) {
        this.margin = margin;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(-margin * position);
    }
}
