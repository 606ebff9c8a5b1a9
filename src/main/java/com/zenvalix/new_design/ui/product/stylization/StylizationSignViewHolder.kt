package com.zenvalix.new_design.ui.product.stylization

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignStylizationSignItemBinding

/**
 * The "+" sign between the products of a stylization. It shows no data of its own.
 */
class StylizationSignViewHolder(
    private val binding: NewDesignStylizationSignItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Nothing to fill: the sign is the same in every row.
     */
    fun bind() {
    }
}
