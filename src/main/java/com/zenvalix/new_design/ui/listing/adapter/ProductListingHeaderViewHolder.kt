/*
 * Puts one header string into the listing's header row. The holder keeps no state beyond its
 * binding.
 */
package com.zenvalix.new_design.ui.listing.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignSimpleProductsListingHeaderBinding

/**
 * The listing's header line.
 */
class ProductListingHeaderViewHolder(
    private val binding: NewDesignSimpleProductsListingHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(header: String) {
        binding.header.text = header
    }
}
