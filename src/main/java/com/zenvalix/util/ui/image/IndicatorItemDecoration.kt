/*
 * Draws a row of equal-width bars along the bottom edge of a RecyclerView that uses a
 * LinearLayoutManager, one bar per item, painting the bar at the first visible position with the
 * active paint and every other bar with the inactive one. The bar count comes from the
 * constructor, not from the adapter, so it must agree with the adapter's item count for the
 * highlight to track scrolling.
 */
package com.zenvalix.util.ui.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R

class IndicatorItemDecoration(context: Context, private val itemCount: Int) : RecyclerView.ItemDecoration() {
    companion object {
        const val INDICATOR_HEIGHT = 16
    }

    private val activePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.silver)
        isAntiAlias = true
    }
    private val inactivePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.white)
        isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (itemCount <= 0) {
            return
        }

        val layoutManager = (parent.layoutManager as? LinearLayoutManager) ?: return
        // Only the first visible position is highlighted. NO_POSITION means nothing is laid out yet, so
        // nothing is drawn.
        val curIndex = layoutManager.findFirstVisibleItemPosition()
        if (curIndex == RecyclerView.NO_POSITION) {
            return
        }

        val width = parent.width
        val height = parent.height.toFloat()
        val startX = 0f
        // Indicators are spread evenly so the last one ends at the right edge
        val endX = width - width / itemCount
        val totalDx = endX - startX

        for (position in 0 until itemCount) {
            // With a parent width of 300 and itemCount 3, endX is 200 and the bars start at 0, 100
            // and 200, each 100 wide; maxOf keeps a single item from dividing by zero and places
            // its bar at 0.
            val indicatorStartX = startX + totalDx * position / maxOf(itemCount - 1, 1)
            val indicatorPaint = if (position == curIndex) activePaint else inactivePaint

            // Each bar is INDICATOR_HEIGHT tall and centred on the parent's bottom edge, so half
            // of it lies below that edge.
            c.drawRect(
                indicatorStartX,
                height - INDICATOR_HEIGHT / 2,
                indicatorStartX + width / itemCount,
                height + INDICATOR_HEIGHT / 2,
                indicatorPaint
            )
        }
    }
}
