// Stand-in for GlideSlider's PagerIndicator (com.github.firdausmaulan:GlideSlider, not served): a row of dots marking the current slide.
package com.glide.slider.library.indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerIndicator extends LinearLayout {

    public enum Unit {
        DP,
        PX
    }

    public enum IndicatorVisibility {
        Visible,
        Invisible
    }

    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private float selectedWidth;
    private float selectedHeight;
    private float unselectedWidth;
    private float unselectedHeight;
    private ViewPager pager;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        selectedWidth = selectedHeight = 6 * density;
        unselectedWidth = unselectedHeight = 5 * density;
    }

    public void setDefaultIndicatorColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        refresh();
    }

    public void setDefaultSelectedIndicatorSize(float width, float height, Unit unit) {
        selectedWidth = toPx(width, unit);
        selectedHeight = toPx(height, unit);
        refresh();
    }

    public void setDefaultUnselectedIndicatorSize(float width, float height, Unit unit) {
        unselectedWidth = toPx(width, unit);
        unselectedHeight = toPx(height, unit);
        refresh();
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        setVisibility(visibility == IndicatorVisibility.Visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Follows the pager's pages and its adapter's count. */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        // Unlike the library, which also watches the adapter for data changes, the number of dots
        // changes only when refresh is called, as SliderLayout does after adding or removing
        // slides.
        refresh();
    }

    /** Rebuilds the dots: one per slide, the current one in the selected size and colour. */
    public void refresh() {
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        int margin = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            boolean selected = i == pager.getCurrentItem();
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(selected ? selectedColor : unselectedColor);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(
                    Math.round(selected ? selectedWidth : unselectedWidth),
                    Math.round(selected ? selectedHeight : unselectedHeight));
            params.setMargins(margin, 0, margin, 0);
            addView(view, params);
        }
    }

    private float toPx(float value, Unit unit) {
        return unit == Unit.DP ? value * getResources().getDisplayMetrics().density : value;
    }
}
