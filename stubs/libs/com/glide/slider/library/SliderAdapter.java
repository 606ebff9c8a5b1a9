// Stand-in for GlideSlider's SliderAdapter (com.github.firdausmaulan:GlideSlider, not served): the pager adapter over the slides.
package com.glide.slider.library;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.glide.slider.library.slidertypes.BaseSliderView;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {

    private final ArrayList<BaseSliderView> mImageContents = new ArrayList<>();

    void addSlider(BaseSliderView slider) {
        mImageContents.add(slider);
        notifyDataSetChanged();
    }

    void removeAllSliders() {
        mImageContents.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImageContents.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mImageContents.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
