/*
 * Fills one product row on the details screen with image, title, size, quantity and price, and
 * makes the whole row call onClickProduct. A failure while loading the image is logged with Timber
 * and does not stop the rest of the bind.
 */
package com.zenvalix.new_design.ui.myOrders.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignProductsInOrderDetailsItemBinding
import com.zenvalix.model.azaApi.orders.OrderProduct
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.PriceHelper
import com.squareup.picasso.Picasso
import timber.log.Timber

class ProductInOrderDetailsViewHolder(private val binding: NewDesignProductsInOrderDetailsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(
        orderStatus: Int?,
        orderProduct: OrderProduct,
        onClickProduct: (OrderProduct) -> Unit
    ) {

        binding.root.setOnClickListener {
            onClickProduct(orderProduct)
        }

        loadImage(orderProduct.photoGallery)

        binding.productName.text = orderProduct.title
        // decodedSizeUnified is shown when it is present; otherwise decodedSize is used, and if
        // that is also null the text is left empty.
        binding.productSizeValue.text = if (orderProduct.decodedSizeUnified != null) {
            orderProduct.decodedSizeUnified
        } else {
            orderProduct.decodedSize
        }

        binding.quantityValue.text = orderProduct.quantity.toString()
        binding.priceValue.text = PriceHelper.getPriceText(orderProduct.price)
    }

    /**
     * A null photo shows the bundled placeholder through Picasso, and any other value goes to
     * ImageLoader. Exceptions from either path are caught and logged, so the rest of the row stays
     * bound.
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
