/*
 * Binds the trailing more row in the product promo list, so that a click on its root runs the
 * onShowMore callback.
 */
package com.zenvalix.new_design.ui.availablePromoByProduct

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignAvailablePromoMoreItemBinding

class AvailablePromoMoreButtonViewHolder(
    val binding: NewDesignAvailablePromoMoreItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(onShowMore: () -> Unit) {
        with(binding) {
            root.setOnClickListener {
                onShowMore()
            }
        }
    }
}
