/*
 * Binds one size row: it picks which size label to show, colours it with an optional low-stock
 * count, and sets the envelope icon, font weight and background from stock and selection. The
 * click listener only forwards to the callback passed into bind, so the adapter decides what a
 * selection means.
 */
package com.zenvalix.new_design.ui.product.size.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignProductSizeItemBinding
import com.zenvalix.new_design.ui.utils.setVisibility

class ProductSizeItemViewHolder(private val binding: NewDesignProductSizeItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        data: ProductSizeModel,
        onClickSelect: () -> Unit,
        shouldShowOnlyInternationalSize: Boolean,
    ) {
        // The unified size is used when either flag is set and it is non-null; otherwise
        // decodedSize is shown, so with isInternationalSize true but decodedSizeUnified null,
        // decodedSize is used.
        val size =
            if (shouldShowOnlyInternationalSize && data.productSize.decodedSizeUnified != null) {
                data.productSize.decodedSizeUnified
            } else if (data.isInternationalSize && data.productSize.decodedSizeUnified != null) {
                data.productSize.decodedSizeUnified
            } else {
                data.productSize.decodedSize
            }

        colorSizeAndAvailability(
            textView = binding.item,
            size = size,
            availability = data.productSize.available
        )

        binding.envelopeIcon.visibility =
            (data.productSize.available == 0).setVisibility()

        binding.item.setTypeface(
            null,
            if (data.isSelected) Typeface.BOLD
            else Typeface.NORMAL
        )
        // Selection wins over stock: a selected sold-out size gets the selected background, not
        // the gradient one.
        binding.root.background =
            if (data.isSelected) ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.new_design_gray_frame_with_rounded_edges_and_gray_size_background
            )
            else if (data.productSize.available == 0) ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.new_design_gray_frame_with_rounded_edges_size_and_grey_gradient_background
            )
            else ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.new_design_gray_frame_with_rounded_edges_size_background
            )

        binding.root.setOnClickListener {
            onClickSelect.invoke()
        }
    }

    private fun colorSizeAndAvailability(
        textView: TextView,
        size: String?,
        availability: Int?
    ) {
        // A null size hides the text view entirely, so the row shows no label.
        size?.let { s ->
            textView.visibility = View.VISIBLE
            // A count of 1 to 3 is appended, so size M with availability 2 gives "M (2 szt.)",
            // while null, 0, or 4 and above leave just "M".
            val sizeText = if (availability in 1..3) {
                "$s ($availability szt.)"
            } else {
                s
            }

            val spannableString = SpannableString(sizeText)

            // Only the size characters get gray700; the appended count is coloured separately
            // below.
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.gray700
                    )
                ), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (availability in 1..3) {
                // The red span runs from the appended count to the end of the text, so in "M (2
                // szt.)" it covers indices 2 to 10.
                val availabilityStart = sizeText.indexOf("($availability szt.)")
                val availabilityEnd = sizeText.length

                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.red912424
                        )
                    ),
                    availabilityStart,
                    availabilityEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = spannableString
        } ?: run {
            textView.visibility = View.GONE
        }
    }
}
