/*
 * Draws a horizontal progress line over a RecyclerView of step items, joining the R.id.indicator
 * views of the visible children. It first draws a leading segment from the left edge to the first
 * visible indicator. It then draws one segment per adjacent pair of visible children, coloured
 * from the step at the left child's adapter position. Steps are looked up in a list indexed the
 * same way as the adapter's. The allActive flag greys out every segment after the current step.
 */
package com.zenvalix.new_design.ui.orderDetails

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.model.productDetails.OrderDetailsProgressStep

class OrderDetailsProgressItemDecoration(
    private val steps: List<OrderDetailsProgressStep>,
    private val activeColor: Int = Color.parseColor("#4CAF50"),
    private val inactiveColor: Int = Color.LTGRAY
) : RecyclerView.ItemDecoration() {

    /**
     * A single Paint is reused for all segments; only its colour changes per segment and its
     * stroke width per frame.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * onDrawOver runs after the children are drawn, so the lines appear on top of the item views.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val layoutManager = parent.layoutManager as LinearLayoutManager
        layoutManager.findLastVisibleItemPosition()

        // A 1dp stroke converted to pixels on each draw; for example, a density of 2.0 gives 2px.
        paint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, parent.context.resources.displayMetrics
        )
        // Each segment stops this far short of an indicator's centre; for example, a centre at
        // x=100 with density 2 gives an end at 92.
        val lineCapRadius =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, parent.context.resources.displayMetrics
            )

        // This resets to true on every frame. If the current step is scrolled off screen, later
        // segments fall back to each step's isActive.
        var allActive = true

        val firstView = parent.getChildAt(0)
        val firstPosition = parent.getChildAdapterPosition(firstView)

        // getOrNull returns null for NO_POSITION (-1) or an out-of-range position, so the
        // step-based colour checks below become false.
        val firstStep = steps.getOrNull(firstPosition)

        if (childCount > 0) {
            val indicator = firstView.findViewById<View>(R.id.indicator)
            // Indicator bounds are relative to the item view, so adding the child's left and top
            // converts them into RecyclerView coordinates.
            val x = firstView.left + indicator.left + indicator.width / 2f - lineCapRadius
            val y = firstView.top + indicator.top + indicator.height / 2f

            paint.color = if (firstStep?.isCurrent == true) {
                activeColor
            } else {
                inactiveColor
            }
            c.drawLine(0f, y, x, y, paint)
        }

        // This repaints the same leading segment in activeColor when the first visible step is
        // active, overriding the colour chosen above.
        if (firstView != null && firstStep?.isActive == true) {
            val indicator = firstView.findViewById<View>(R.id.indicator)
            val x = firstView.left + indicator.left + indicator.width / 2f - lineCapRadius
            val y = firstView.top + indicator.top + indicator.height / 2f

            paint.color = activeColor
            c.drawLine(0f, y, x, y, paint)
        }

        // draw connecting lines
        for (i in 0 until childCount - 1) {
            val view1 = parent.getChildAt(i)
            val view2 = parent.getChildAt(i + 1)

            val position1 = parent.getChildAdapterPosition(view1)
            val position2 = parent.getChildAdapterPosition(view2)

            val step = steps.getOrNull(position1)
            val currenct = steps.getOrNull(position2)

            // A pair is skipped when either child has no step at its adapter position.
            if (step != null && currenct != null) {
                val indicator1 = view1.findViewById<View>(R.id.indicator)
                val indicator2 = view2.findViewById<View>(R.id.indicator)

                // The segment runs from lineCapRadius right of the left indicator's centre to
                // lineCapRadius left of the right one. The y value comes only from view1, so both
                // indicators are expected on the same row.
                val x1 = view1.left + indicator1.left + indicator1.width / 2f + lineCapRadius
                val x2 = view2.left + indicator2.left + indicator2.width / 2f - lineCapRadius
                val y = view1.top + indicator1.top + indicator1.height / 2f

                // A current step splits its segment at the midpoint; for example, x1=100 and
                // x2=300 give active from 100 to 200 and inactive from 200 to 300.
                if (step.isCurrent) {
                    paint.color = activeColor
                    val halfX = x1 + (x2 - x1) / 2
                    c.drawLine(x1, y, halfX, y, paint)
                    paint.color = inactiveColor
                    c.drawLine(halfX, y, x2, y, paint)
                    allActive = false
                } else {
                    // Once the current step has been passed, whole segments are inactive
                    // regardless of isActive.
                    if (!allActive) {
                        paint.color = inactiveColor
                        c.drawLine(x1, y, x2, y, paint)
                    } else {
                        // Before the current step, the colour follows the left step's isActive.
                        if (step.isActive) {
                            paint.color = activeColor
                            c.drawLine(x1, y, x2, y, paint)
                        } else {
                            paint.color = inactiveColor
                            c.drawLine(x1, y, x2, y, paint)
                        }
                    }
                }
            }
        }
    }
}
