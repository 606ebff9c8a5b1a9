/*
 * Maps a rewards-program tier name to a tier icon, a tier color or a tier text color, resolved
 * through the given Context.
 */
package com.zenvalix.new_design.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zenvalix.R

object NewDesignRewardsProgramHelpers {
    fun getPiggyDrawable(name: String, context: Context): Drawable? {
        // Matching is exact and case-sensitive; any name other than "Silver" or "Gold", including
        // "Bronze", gets the bronze icon.
        val res = when (name) {
            "Silver" -> {
                R.drawable.ic_icon_silver

            }

            "Gold" -> {
                R.drawable.ic_icon_gold

            }

            else -> {

                R.drawable.ic_icon_bronze
            }
        }
        return ContextCompat.getDrawable(
            context,
            res
        )
    }

    fun getProgramColor(name: String, context:Context): Int {
        // Here "Bronze" has its own branch, so an unknown name falls back to color_danger instead
        // of a tier color.
        val res = when (name) {
            "Silver" -> {
                R.color.silver

            }

            "Gold" -> {
                R.color.gold

            }

            "Bronze" -> {

                R.color.bronze
            }
            else ->
            {
                R.color.color_danger
            }
        }
        return ContextCompat.getColor(
            context,
            res
        )
    }

    fun getProgramTextColor(name: String, context:Context): Int {
        // As with the icon, every name other than "Silver" or "Gold" gets the bronze text color.
        val res = when (name) {
            "Silver" -> {
                R.color.silver_text

            }

            "Gold" -> {
                R.color.gold_text

            }
            else ->
            {
                R.color.bronze_text
            }
        }
        return ContextCompat.getColor(
            context,
            res
        )
    }
}
