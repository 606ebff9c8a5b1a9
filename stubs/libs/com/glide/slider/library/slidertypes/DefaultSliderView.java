// Stand-in for GlideSlider's DefaultSliderView (com.github.firdausmaulan:GlideSlider, not served): a slide that is just its image.
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bindEventAndShow(image, image);
        return image;
    }
}
