/*
 * Binds stylization products from the provider into rows inflated from stylization_product, with
 * one StylizationProductViewHolder per row. Each bind reads the item at the given position from
 * the provider. It then fills in the prices, the name, the image and the optional history price.
 * Image taps and add-to-cart taps are routed back to the provider's showProduct and onAddToCart.
 */
package com.zenvalix.adapter.instagram

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.azaApi.stylization.StylizationProduct
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.PriceHelper
import org.koin.core.component.KoinComponent

class StylizationProductAdapter(
    provider: StylizationProductAdapterProvider
) : BaseBornAdapter<StylizationProductViewHolder, StylizationProductAdapterProvider>(provider),
    KoinComponent {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StylizationProductViewHolder {
        val view = LayoutInflater.from(provider.context)
            .inflate(R.layout.stylization_product, parent, false)
        return StylizationProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: StylizationProductViewHolder, position: Int) {
        val item = provider.getItem(position)
        PriceHelper.setUpNewPriceTexts(holder.tvOldPrice, holder.tvPrice, item.sell_price, item.price)
        holder.tvProductName.text = item.name
        ImageLoader.loadImage(item.img, holder.imgProduct)
        // Visibility is set in both branches because a recycled holder may still show the history
        // price of the item it was bound to before.
        if(item.historyPrice != null){
            holder.omnibus.visibility = View.VISIBLE
            item.historyPrice?.applyToTextView(holder.omnibus)
        }else{
            holder.omnibus.visibility = View.GONE
        }
        // Both listeners are replaced on every bind, so each one captures the item the row
        // currently shows.
        holder.imgProduct.setOnClickListener { provider.showProduct(item) }
        holder.addToCartButton.setOnClickListener { provider.onAddToCart(item) }
    }
}
