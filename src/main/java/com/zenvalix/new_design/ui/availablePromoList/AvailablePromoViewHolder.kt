/*
 * Fills one promo row. A click on the row passes its Slider to the callback, the title and
 * description are rendered as rich text through applyToTextView, and the icon is loaded with
 * ImageLoader.
 */
package com.zenvalix.new_design.ui.availablePromoList

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.databinding.NewDesignAvailablePromoItemBinding
import com.zenvalix.model.azaApi.product.Slider
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ImageLoader

class AvailablePromoViewHolder(
    val binding: NewDesignAvailablePromoItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(promoInfo: Slider, onClickItem: (Slider) -> Unit) {

        // The listener is replaced on every bind, so a recycled row reports the Slider it shows
        // now.
        binding.root.setOnClickListener {
            onClickItem(promoInfo)
        }

        // Title and description are HTML. A null value leaves its text view empty.
        binding.promoTitle.text = ""
        // Holders are reused, so without clearing, a null field would keep the previous row's
        // text.
        binding.promoContent.text = ""
        promoInfo.title?.let {
            applyToTextView(
                richText = it,
                textViewB2b = binding.promoTitle
            )
        }
        promoInfo.description?.let {
            applyToTextView(
                richText = it,
                textViewB2b = binding.promoContent
            )
        }

        ImageLoader.loadImageC(
            binding.root.context,
            promoInfo.icon,
            binding.promoCodeImage
        )
    }
}
