/*
 * View holder for one extra product offered in the cart's promotion row: it shows the image, name
 * and prices, and passes add clicks to a callback.
 */
package com.zenvalix.new_design.ui.cart.adapters.promotions

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignPromotionProductInCartListItemBinding
import com.zenvalix.model.azaApi.cart.ExtraProduct
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
import com.zenvalix.util.ImageLoader
import com.squareup.picasso.Picasso
import timber.log.Timber

class PromotionProductInCartItemViewHolder(
    private val binding: NewDesignPromotionProductInCartListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(extraProduct: ExtraProduct, onClickAdd: () -> Unit) {
        val product = extraProduct.product
        // Image load failures are logged and the row keeps whatever image it had.
        try {
            // A null gallery loads the bundled placeholder through Picasso instead.
            product.photoGallery?.let {
                ImageLoader.loadImageWithoutCacheForRecyclerView(it, binding.image)
            } ?: Picasso.get().load(R.drawable.image_place_holder).into(binding.image)
        } catch (e: Exception) {
            Timber.e(e)
        }
        binding.productName.text = product.name
        // The last argument is true exactly when the product has no omnibus value.
        NewDesignPriceHelper.setPriceTextsWithRegularViewForRecommendations(
            binding.regularPrice,
            binding.price,
            product.sellPrice,
            product.price,
            product.omnibus,
            product.omnibus == null
        )
        // The callback takes no arguments, so the caller's lambda must already hold the product.
        binding.addButton.setOnClickListener { onClickAdd() }
    }
}
