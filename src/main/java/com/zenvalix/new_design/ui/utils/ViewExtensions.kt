package com.zenvalix.new_design.ui.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.View

/**
 * VISIBLE for true, GONE for false.
 */
fun Boolean.setVisibility(): Int = if (this) View.VISIBLE else View.GONE

/**
 * Tints the label's background with the color from the backend (e.g. "#E30613"); a null color
 * keeps the background as it is. An invalid color throws, as Color.parseColor does.
 */
fun View.changeBackgroundLabel(color: String?) {
    color ?: return
    backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
}

/**
 * VISIBLE for true, GONE for false or null.
 */
fun setVisibility(visible: Boolean?): Int = if (visible == true) View.VISIBLE else View.GONE

/**
 * VISIBLE when the text is neither null nor empty.
 */
fun setVisibility(text: String?): Int = setVisibility(!text.isNullOrEmpty())

/**
 * VISIBLE when the list is neither null nor empty.
 */
fun setVisibility(items: Collection<*>?): Int = setVisibility(!items.isNullOrEmpty())

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * True when any part of [view] lies inside the visible area of [scrollView].
 */
fun isViewVisibleOnScreen(scrollView: View, view: View): Boolean {
    val scrollBounds = Rect()
    scrollView.getHitRect(scrollBounds)
    return view.getLocalVisibleRect(scrollBounds)
}
