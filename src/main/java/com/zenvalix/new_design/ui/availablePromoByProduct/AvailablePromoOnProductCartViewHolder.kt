/*
 * Binds one promo slider row: a click on the row passes the slider to onClickItem, and the
 * slider's title, description and icon fill the views.
 */
package com.zenvalix.new_design.ui.availablePromoByProduct

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignAvailablePromoItemProductCartBinding
import com.zenvalix.model.azaApi.product.Slider
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ImageLoader

/**
 * Helper to show promo list in product cart
 */
class AvailablePromoOnProductCartViewHolder(
    val binding: NewDesignAvailablePromoItemProductCartBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(promoInfo: Slider?, onClickItem: (promoInfo: Slider) -> Unit) {
        // A null slider leaves the holder as it is.
        promoInfo?.let { promo ->
            with(binding) {
                root.setOnClickListener {
                    onClickItem(promo)
                }
               // Title and description are applied only when they are non-null.
               promo.title?.applyToTextView(promoTitle)
               promo.description?.applyToTextView(promoContent)
                ImageLoader.loadImageC(root.context, promo.icon, promoCodeImage)

            }
        }
    }
}
