/*
 * Grid layout for the content widget. createWidget clamps negative sizes and spacing to zero, then
 * builds a GridLayoutManager whose column count ColumnCalculator derives from card width, widget
 * width and horizontal spacing. getItemDecorator recomputes itemsPerRow for a given parent width,
 * and getScrollableSize sizes the grid from that itemsPerRow and dataLength, so its result
 * reflects the last getItemDecorator call.
 */
package com.ixlera.sdk.content.widgets.layout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.ColumnCalculator;
import com.ixlera.sdk.GridItemDecoration;
import com.ixlera.sdk.core.Ixlera;

public class ContentWidgetGridLayout extends ContentWidgetBaseLayout {
    /**
     * Starts at 1, so before any getItemDecorator call the scrollable size is computed as a single
     * column.
     */
    public int itemsPerRow = 1;
    public int cardViewVerticalSpacing = 0;
    public boolean includeEdgeSpacing = false;

//    Helpers
    private int divideRoundingUp(int a, int b) {
        int ceilValue = a / b;
        // Ceiling division. For example, 7 items at 3 per row give 7/3 = 2 with remainder 1, so 3
        // rows.
        if (a % b == 0) {
            return ceilValue;
        } else {
            return ceilValue + 1;
        }
    }

    public ContentWidgetGridLayout(float anchorOffset) {
        // The constructor argument becomes the starting widget width used by createWidget.
        widgetWidth = anchorOffset;
    }

    @Override
    public RecyclerView.LayoutManager createWidget() {
        clampDimensions();
        return new GridLayoutManager(Ixlera.getApplicationContext(), ColumnCalculator.calculateColumns(cardViewSize.width, widgetWidth, cardViewHorizontalSpacing));
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecorator(int parentWidth) {
        itemsPerRow = ColumnCalculator.calculateColumns(cardViewSize.width, parentWidth, cardViewHorizontalSpacing);
        return new GridItemDecoration(itemsPerRow, cardViewHorizontalSpacing, cardViewVerticalSpacing, includeEdgeSpacing);
    }

    @Override
    public ViewGroup.LayoutParams getScrollableSize() {
        int rows = divideRoundingUp(dataLength, itemsPerRow);
        // Spacing is counted only between rows: 3 rows of 100 px with 10 px spacing give 300 + 20
        // = 320.
        int scrollableHeight = (cardViewSize.height * rows) + (cardViewVerticalSpacing * (rows-1));
        // Width follows the same rule across columns: 2 columns of 150 px with 12 px spacing give
        // 312.
        int scrollableWidth = (cardViewSize.width * itemsPerRow) + (cardViewHorizontalSpacing * (itemsPerRow-1));

        return new ViewGroup.LayoutParams(scrollableWidth, scrollableHeight);
    }

    private void clampDimensions(){
        cardViewSize.height = Math.max(0, cardViewSize.height);
        cardViewSize.width = Math.max(0, cardViewSize.width);
        cardViewVerticalSpacing = Math.max(0, cardViewVerticalSpacing);
        cardViewHorizontalSpacing = Math.max(0, cardViewHorizontalSpacing);
    }
}
