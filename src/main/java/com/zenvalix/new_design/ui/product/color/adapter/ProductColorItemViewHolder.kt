/*
 * Binds one product color option by loading its photo into the icon, choosing a frame and
 * forwarding clicks to the given callback. The holder keeps no selection state of its own, so its
 * look comes only from the model at bind time.
 */
package com.zenvalix.new_design.ui.product.color.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignProductColorItemBinding
import com.zenvalix.util.ImageLoader

class ProductColorItemViewHolder(private val binding: NewDesignProductColorItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ProductColorModel, onClickSelect: () -> Unit) {
        ImageLoader.loadImageWithoutCacheForRecyclerView(
            data.productColor.photo,
            binding.productIcon
        )
        // A selected model gets the orange frame and any other model the gray one.
        val frame = if (data.isSelected) {
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.new_design_product_color_orange_frame_with_rounded_edges_and_gray_background
            )
        } else {
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.new_design_product_color_gray_frame_with_rounded_edges_and_gray_background
            )
        }
        binding.root.background = frame
        // Each bind replaces the listener, so a recycled holder runs only the latest callback.
        binding.root.setOnClickListener {
            onClickSelect()
        }
    }
}
