/*
 * Shows a product image in a list row and reports the product id through a callback when the row
 * is tapped.
 */
package com.zenvalix.stream.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.ViewHolderProductChatBinding
import com.zenvalix.stream.model.Product
import com.zenvalix.util.ImageLoader
import com.zenvalix.utils.view.inflateLayout

class ProductViewHolder(val binding: ViewHolderProductChatBinding, val onProductClick: (productId: Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Product) {
        // Starts loading the image from photoUrl into the image view each time the holder is
        // bound.
        ImageLoader.loadImageWithoutCacheForRecyclerView(item.photoUrl, binding.image)
        // Replaces any earlier listener, so a recycled row reports the id of the item it last
        // displayed.
        binding.root.setOnClickListener { onProductClick.invoke(item.productId) }
    }

    companion object {
        /**
         * Every holder made here shares the same onProductClick, which receives only the product id.
         */
        fun create(parent: ViewGroup,  onProductClick: (productId: Int) -> Unit): ProductViewHolder {
            val binding = ViewHolderProductChatBinding.bind(parent.inflateLayout(R.layout.view_holder_product_chat))
            return ProductViewHolder(binding, onProductClick)
        }
    }
}
