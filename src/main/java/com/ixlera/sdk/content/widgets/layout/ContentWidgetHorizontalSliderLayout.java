/*
 * Horizontal slider layout for the content widget. It lays cards out in one row with a horizontal
 * LinearLayoutManager and adds spacing through a decoration scaled by the base class's scale
 * factor. Its scrollable size is card width times item count.
 */
package com.ixlera.sdk.content.widgets.layout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.HorizontalItemDecoration;
import com.ixlera.sdk.core.Ixlera;

public class ContentWidgetHorizontalSliderLayout extends ContentWidgetBaseLayout  {

    private void clampDimensions(){
        cardViewSize.height = Math.max(0, cardViewSize.height);
        cardViewSize.width = Math.max(0, cardViewSize.width);
        cardViewHorizontalSpacing = Math.max(0, cardViewHorizontalSpacing);
    }

    @Override
    public RecyclerView.LayoutManager createWidget() {
        clampDimensions();
        return new LinearLayoutManager(Ixlera.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecorator(int parentWidth) {
        cardViewHorizontalSpacing = Math.max(0, cardViewHorizontalSpacing);
        // Spacing is multiplied by scale and truncated to int, so 8 at a scale of 2.5 gives 20.
        return new HorizontalItemDecoration((int)(cardViewHorizontalSpacing * scale));
    }

    @Override
    public ViewGroup.LayoutParams getScrollableSize() {
        // Width leaves spacing out: 5 cards 120 wide give 600, and the height is a single card.
        return new ViewGroup.LayoutParams(cardViewSize.width * dataLength, cardViewSize.height);
    }
}
