package com.zenvalix.new_design.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zenvalix.databinding.NewDesignInfoBannerBinding

class InfoBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the banner layout a child of this LinearLayout, so
     * there is no separate root to add.
     */
    private val binding = NewDesignInfoBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            // The plain "style" attribute of the layout tag is used as the text appearance
            val styleId = it.getAttributeResourceValue(null, "style", 0)
            if (styleId != 0) {
                binding.text.setTextAppearance(styleId)
            }

            val textSizeAttrs = intArrayOf(android.R.attr.textSize)
            // The size comes back in pixels, so it is applied in pixel units as it is.
            val ta = context.obtainStyledAttributes(attrs, textSizeAttrs, defStyleAttr, 0)
            // -1 means no textSize was set, and the layout's own size is kept.
            val textSize = ta.getDimensionPixelSize(0, -1)
            if (textSize != -1) {
                binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }
            ta.recycle()
        }
    }

    val textView: AppCompatTextView
        get() = binding.text

    /**
     * Both views get the listener, so a tap on the text or the container runs onClick.
     */
    fun setOnClickAction(onClick: () -> Unit) {
        binding.containerInformationSelectDelivery.setOnClickListener { onClick() }
        binding.text.setOnClickListener { onClick() }
    }
}
