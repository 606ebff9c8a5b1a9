package com.zenvalix.new_design.ui.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

/**
 * VISIBLE for true, GONE for false.
 */
fun Boolean.setVisibility(): Int = if (this) View.VISIBLE else View.GONE

/**
 * Non-extension form: VISIBLE only for true, GONE for false or null.
 */
fun setVisibility(visible: Boolean?): Int = (visible == true).setVisibility()

/**
 * Tints the label's background with the color from the backend (e.g. "#E30613"); a null color
 * keeps the background as it is. An invalid color throws, as Color.parseColor does.
 */
fun View.changeBackgroundLabel(color: String?) {
    color ?: return
    backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
}
