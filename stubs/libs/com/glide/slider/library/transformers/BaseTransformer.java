// Stand-in for GlideSlider's BaseTransformer (com.github.firdausmaulan:GlideSlider, not served): a page transformer that hands each page to onTransform.
package com.glide.slider.library.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
