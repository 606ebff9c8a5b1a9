/*
 * Loads one product photo from a URL into a list row and reports taps to the owner by the row's
 * position.
 */
package com.zenvalix.new_design.ui.product.photos.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignProductPhotoItemBinding
import com.zenvalix.util.ImageLoader

class ProductPhotoItemViewHolder(
    private val binding: NewDesignProductPhotoItemBinding,
    private val onClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(url: String) {
        ImageLoader.loadImageWithoutCacheForRecyclerView(url, binding.productPhoto)

        binding.root.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound, so it stays
            // correct if rows have moved since binding.
            onClick(bindingAdapterPosition)
        }
    }
}
