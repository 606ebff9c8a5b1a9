/*
 * Lays out a vertical list anchored to the bottom, then after every layout pass hides any child
 * that is not fully inside the view's bounds. Vertical scrolling is turned off, so only the items
 * that fit are shown.
 */
package com.zenvalix.stream.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLayoutManager(context: Context) : LinearLayoutManager(context) {

    init {
        stackFromEnd = true
        orientation = VERTICAL
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        hidePartiallyVisibleItems()
    }

    private fun hidePartiallyVisibleItems() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child?.let {
                val childBottom = getDecoratedBottom(it)
                val childTop = getDecoratedTop(it)

                // A child cut off at either edge becomes GONE; with a height of 800, a child
                // spanning -30 to 120 is hidden.
                if (childBottom > height || childTop < 0) {
                    it.visibility = View.GONE
                } else {
                    // Resetting to VISIBLE is needed because recycled views may still carry GONE
                    // from an earlier pass.
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
