/*
 * Builds a compound banner that inflates its own layout into itself and exposes the body text,
 * title and icon views for callers to fill in. When it is inflated from XML, the constructor reads
 * a plain "style" attribute as the body text appearance. It then reads the platform textSize and
 * src attributes to size the body text and set the icon.
 */
package com.zenvalix.new_design.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zenvalix.databinding.NewDesignOrangeBannerBinding

class OrangeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot set to true, the banner's views become children of this LinearLayout.
     */
    private val binding: NewDesignOrangeBannerBinding =
        NewDesignOrangeBannerBinding.inflate(LayoutInflater.from(context), this, true)

    val textView: AppCompatTextView = binding.text
    val titleTextView: AppCompatTextView = binding.title
    val icon: ImageView = binding.icon

    /**
     * The style is applied before textSize, so an explicit textSize overrides the size from the
     * text appearance.
     */
    init {
        // A banner created in code has null attrs, so it keeps the layout's defaults.
        attrs?.also { attrs ->
            attrs.getAttributeResourceValue(null, "style", 0).takeIf { it != 0 }?.also { style ->
                binding.text.setTextAppearance(style)
            }
            // Index 0 is textSize and index 1 is src, following the array order; -1 means absent.
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize, android.R.attr.src), defStyleAttr, 0).apply {
                // The size comes back in pixels, so it is applied in pixel units as it is.
                getDimensionPixelSize(0, -1).takeIf { it != -1 }?.also { textSizeInPixels ->
                    binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPixels.toFloat())
                }
                getResourceId(1, -1).takeIf { it != -1 }?.also { icon ->
                    binding.icon.setImageResource(icon)
                }
            }.recycle()
        }
    }
}
