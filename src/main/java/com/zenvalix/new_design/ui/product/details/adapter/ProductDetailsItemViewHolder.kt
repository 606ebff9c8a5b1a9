/*
 * Binds one product-attribute row, showing the attribute name followed by a colon as the label and
 * the attribute value beside it.
 */
package com.zenvalix.new_design.ui.product.details.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignProductDetailsItemBinding
import com.zenvalix.model.azaApi.product.Attribute

class ProductDetailsItemViewHolder(
    private val binding: NewDesignProductDetailsItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: Attribute?) {
        binding.apply {
            // A null attribute leaves the row's earlier texts in place.
            data?.let {
                labelText.text = it.name + ":"
                valueText.text = it.value
            }
        }
    }
}
