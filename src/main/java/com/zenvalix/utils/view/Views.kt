/*
 * View helpers that map booleans and strings to visibility constants and toggle visibility. They
 * also walk view trees to clear listeners or stop slider timers, edit layout params, and inflate
 * layouts. Further helpers find a parent suited to a snack bar and show a tooltip that dismisses
 * itself. Functions marked with JvmName give Java callers plain-function access to the extensions.
 */
package com.zenvalix.utils.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RatingBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zenvalix.R
import com.zenvalix.utils.isNotEmptyOrNull
import com.glide.slider.library.SliderLayout

fun String?.visibleIfNotEmpty(): Int =
    if (isNotEmptyOrNull(this)) View.VISIBLE
    else View.GONE

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

@JvmName("hideView")
fun hide(view: View) = view.hide()

@JvmName("showView")
fun show(view: View) = view.show()

/**
 * VISIBLE becomes INVISIBLE when soft, else GONE; INVISIBLE and GONE both become VISIBLE.
 */
fun View.toggleVisibility(soft: Boolean = false) {
    visibility = when (visibility) {
        View.VISIBLE ->
            if (soft) View.INVISIBLE else View.GONE

        else -> View.VISIBLE
    }
}

/**
 * A ViewGroup only recurses and keeps its own click listener; a RatingBar loses only its rating
 * listener.
 */
fun View.clearListenersRecursively() {
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val v = this.getChildAt(i)
            v.clearListenersRecursively()
        }
    } else if (this is RatingBar) {
        this.onRatingBarChangeListener = null
    } else {
        this.setOnClickListener(null)
    }
}

/**
 * Only children are checked, and a SliderLayout's own children are not searched further.
 */
fun ViewGroup.clearSliderLayoutTimers() {
    for (i in 0 until this.childCount) {
        val v = this.getChildAt(i)
        if (v is SliderLayout) {
            v.stopAutoCycle()
            v.removeAllSliders()
        } else if (v is ViewGroup) {
            v.clearSliderLayoutTimers()
        }
    }
}

/**
 * The cast is unchecked, so T must match the parent's params type; assigning layoutParams back
 * makes the view request a new layout.
 */
fun <T : ViewGroup.LayoutParams> View.updateLayoutParams(function: (T) -> Unit) {
    var lp = layoutParams as T
    function(lp)
    layoutParams = lp
}


fun ViewGroup.inflateLayout(layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

/**
 * Walks up from this view: the first CoordinatorLayout wins, and the content FrameLayout ends the
 * search. Any other FrameLayout overwrites fallback, so the outermost one is returned. A null
 * receiver returns null.
 */
fun View?.findSuitableParent(): ViewGroup? {
    var view: View? = this
    var fallback: ViewGroup? = null
    do {
        if (view is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return view
        } else if (view is FrameLayout) {
            if (view.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a
                // CoL in the hierarchy, so use it.
                return view
            } else {
                // It's not the content view but we'll use it as our fallback
                fallback = view
            }
        }
        if (view != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parent = view.parent
            view = if (parent is View) parent else null
        }
    } while (view != null)

    // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
    return fallback
}

/**
 * The popup is focusable, so touches outside it dismiss it. With a 40 px anchor the y offset is
 * -80, moving the popup from below the anchor's bottom edge to 40 px above its top.
 */
fun View.showTooltip(message: String) {
    val popupWindow = PopupWindow(
        LayoutInflater.from(context).inflate(R.layout.tooltip_layout, null),
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    )
    popupWindow.contentView.findViewById<TextView>(R.id.tooltipText).text = message
    popupWindow.elevation = 10f
    popupWindow.showAsDropDown(this, 0, -this.height * 2)

    popupWindow.contentView.postDelayed(
        { popupWindow.dismiss() },
        3000
    ) // Dismiss after 3 seconds
}

@JvmName("showTooltipOn")
fun showTooltip(view: View, message: String) = view.showTooltip(message)

fun Boolean.mapToVisible(soft: Boolean = false) =
    if (this) View.VISIBLE
    else
        if (soft) View.INVISIBLE
        else View.GONE

/**
 * soft keeps its default here, so false maps to GONE for Java callers.
 */
@JvmName("mapToVisibleOf")
fun mapToVisible(visible: Boolean): Int = visible.mapToVisible()

@JvmName("findSuitableParentOf")
fun findSuitableParent(view: View?): ViewGroup? = view.findSuitableParent()

@JvmName("clearListenersRecursivelyOf")
fun clearListenersRecursively(view: View) = view.clearListenersRecursively()

@JvmName("clearSliderLayoutTimersOf")
fun clearSliderLayoutTimers(viewGroup: ViewGroup) = viewGroup.clearSliderLayoutTimers()
