/*
 * Renders a nullable list of rich-text segments into a RecyclerView row's sale flag view through
 * NewDesignFormattedRichText.
 */
package com.zenvalix.new_design.ui.listing.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignSaleFlagViewHolderBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText

class ProductListingSaleViewHolder(
    private val binding: NewDesignSaleFlagViewHolderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: List<SuperRichText>?) {
        // On null nothing is applied, and the view keeps whatever text it already shows.
        data?.let {
            binding.safeInfo.let { safeInfo ->
                NewDesignFormattedRichText.applyToTextView(data, safeInfo)
            }
        }
    }
}
