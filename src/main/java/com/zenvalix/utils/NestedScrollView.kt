/*
 * Extension helpers that scroll a NestedScrollView or RecyclerView back to the top, and that
 * resize a RecyclerView's height to fit its tallest item. The resize creates, binds and measures
 * its own view holders after a post, separate from the views the RecyclerView is showing.
 */
package com.zenvalix.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Both calls are skipped when the receiver is null, so a view reference that may be null can be
 * passed without a check.
 */
fun NestedScrollView?.scrollToTop() {
    this?.fling(0)
    this?.smoothScrollTo(0, 0)
}

fun RecyclerView?.scrollToTop() {
    this?.smoothScrollToPosition(0)
}

/**
 * y is the target offset in pixels, not a distance to scroll; the animation lasts 1000 ms.
 */
fun NestedScrollView.smoothScrollToY(y: Int) {
    smoothScrollTo(0, y, 1000)
}

/**
 * Creates and binds a new view holder for each sampled position, measures it, and sets the
 * RecyclerView's height to the largest result; with no adapter it returns at once.
 */
fun RecyclerView.adjustHeightToTallestItem(sampleAll: Boolean = false) {
    @Suppress("UNCHECKED_CAST")
    val adapter = (adapter ?: return) as RecyclerView.Adapter<RecyclerView.ViewHolder>

    setHasFixedSize(false)

    // Deferred with post so that width holds the laid-out value used for the AT_MOST width spec.
    post {
        val count = adapter.itemCount
        if (count == 0) return@post

        // Only the first ten items are measured unless sampleAll is set
        val range = if (sampleAll) 0 until count else 0 until minOf(10, count)

        val maxPx = range.maxOfOrNull { pos ->
            val type = adapter.getItemViewType(pos)
            val vh = adapter.createViewHolder(this, type)
            adapter.onBindViewHolder(vh, pos)

            val lp = vh.itemView.layoutParams ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            vh.itemView.layoutParams = lp

            // Width is capped at the RecyclerView's width, height is unconstrained
            val widthMeasure = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
            val heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            vh.itemView.measure(widthMeasure, heightMeasure)

            val margins = lp as? ViewGroup.MarginLayoutParams
            // Height includes vertical margins: a 120 px item with 8 px top and bottom margins
            // counts as 136 px.
            vh.itemView.measuredHeight + (margins?.topMargin ?: 0) + (margins?.bottomMargin ?: 0)
        } ?: 0

        // Skipping an unchanged height avoids a needless layout pass.
        if (maxPx > 0 && layoutParams.height != maxPx) {
            layoutParams = layoutParams.apply { height = maxPx }
            requestLayout()
        }
    }
}
