/*
 * Fills one compact product row inside an order card with image, title and size, and has no price,
 * quantity or click handling.
 */
package com.zenvalix.new_design.ui.myOrders.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignProductInOrderItemBinding
import com.zenvalix.model.azaApi.orders.OrderProduct
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.ImageLoader
import com.squareup.picasso.Picasso
import timber.log.Timber

class ProductInOrderViewHolder(private val binding: NewDesignProductInOrderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(
        orderProduct: OrderProduct
    ) {

        loadImage(orderProduct.photoGallery)

        binding.productName.text = orderProduct.title
        // setVisibility turns the condition into a visibility value, so the size title and value
        // are shown together only when at least one size field is non-null. The text prefers
        // decodedSizeUnified; for example, a null unified size and a decodedSize of "M" shows "M".
        binding.productSizeValue.visibility =
            setVisibility(orderProduct.decodedSizeUnified != null || orderProduct.decodedSize != null)
        binding.productSizeTitle.visibility =
            setVisibility(orderProduct.decodedSizeUnified != null || orderProduct.decodedSize != null)
        binding.productSizeValue.text = if (orderProduct.decodedSizeUnified != null) {
            orderProduct.decodedSizeUnified
        } else {
            orderProduct.decodedSize
        }
    }


    /**
     * Uses the same loading rule as the details row: the placeholder for null, ImageLoader
     * otherwise, with exceptions logged rather than thrown.
     */
    private fun loadImage(photo: String?) {
        try {
            if (photo == null) {
                Picasso.get().load(R.drawable.image_place_holder).into(binding.productImage)
            } else {
                ImageLoader.loadImageWithoutCacheForRecyclerView(photo, binding.productImage)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
