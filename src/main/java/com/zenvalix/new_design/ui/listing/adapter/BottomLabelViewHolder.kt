/*
 * Holds one bottom label row and copies a ProductLabel's text into its label view on bind.
 */
package com.zenvalix.new_design.ui.listing.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignListingProductItemNewestLabelBinding
import com.zenvalix.model.azaApi.product.ProductLabel

class BottomLabelViewHolder(
    private val binding: NewDesignListingProductItemNewestLabelBinding
): RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the text is shown.
     */
    fun bind(item: ProductLabel) {
        binding.label.text = item.text
    }
}
