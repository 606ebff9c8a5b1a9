// Stand-in for GlideSlider's DefaultTransformer (com.github.firdausmaulan:GlideSlider, not served): the plain sliding pages.
package com.glide.slider.library.transformers;

import android.view.View;

public class DefaultTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
    }
}
