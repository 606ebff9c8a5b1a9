// Stand-in for GlideSlider's SliderLayout (com.github.firdausmaulan:GlideSlider, not served): a ViewPager of slides with an indicator and timed auto-cycling.
package com.glide.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.indicators.PagerIndicator;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.transformers.BaseTransformer;
import com.glide.slider.library.transformers.DefaultTransformer;

public class SliderLayout extends FrameLayout {

    public enum Transformer {
        Default
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    private final ViewPager mViewPager;
    private final SliderAdapter mSliderAdapter;
    private final PagerIndicator mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mSliderDuration = 4000;
    private boolean mAutoCycle = false;

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            int count = mSliderAdapter.getCount();
            if (count > 1) {
                // Wraps from the last slide back to the first with a backward scroll, where the
                // library's endless pager keeps moving forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            if (mAutoCycle) {
                mHandler.postDelayed(this, mSliderDuration);
            }
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mSliderAdapter = new SliderAdapter();
        mViewPager.setAdapter(mSliderAdapter);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new PagerIndicator(context);
        int margin = Math.round(8 * context.getResources().getDisplayMetrics().density);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = margin;
        addView(mIndicator, indicatorParams);
        mIndicator.setViewPager(mViewPager);
    }

    public void addSlider(BaseSliderView slider) {
        mSliderAdapter.addSlider(slider);
        mIndicator.refresh();
    }

    public void removeAllSliders() {
        mSliderAdapter.removeAllSliders();
        mIndicator.refresh();
    }

    public PagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public void setPresetTransformer(Transformer transformer) {
        setPagerTransformer(false, new DefaultTransformer());
    }

    public void setPagerTransformer(boolean reverseDrawingOrder, BaseTransformer transformer) {
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    /** Center_Bottom is the indicator's place from the start. */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicator.setLayoutParams(params);
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        mIndicator.setIndicatorVisibility(visibility);
    }

    /** How long each slide stays before auto-cycling moves on, in milliseconds. */
    public void setDuration(long duration) {
        mSliderDuration = duration;
    }

    /**
     * Touching the slider does not pause cycling here, unlike the library, which pauses on touch
     * and can resume afterwards.
     */
    public void startAutoCycle() {
        stopAutoCycle();
        mAutoCycle = true;
        mHandler.postDelayed(mCycle, mSliderDuration);
    }

    public void stopAutoCycle() {
        mAutoCycle = false;
        mHandler.removeCallbacks(mCycle);
    }
}
