/*
 * Lists cart items at checkout: the adapter fetches each item by position from a
 * NewBaseAdapterProvider and passes it to an inner view holder, which fills a
 * CheckoutProductItemBinding. Row count and ids come from NewBaseAdapter. The holder takes its
 * label text from the provider's context. The isFromResult flag, fixed when the adapter is built,
 * applies to every row.
 */
package com.zenvalix.adapter.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.NewBaseAdapter
import com.zenvalix.adapter.base.NewBaseAdapterProvider
import com.zenvalix.databinding.CheckoutProductItemBinding
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.generateStaticPageUri
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.utils.view.mapToVisible

class CheckoutCartAdapter(val isFromResult: Boolean,provider:NewBaseAdapterProvider<CartItem>) : NewBaseAdapter<CheckoutCartAdapter.CheckoutCartViewHolder, NewBaseAdapterProvider<CartItem>>(provider) {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutCartViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        val binding = CheckoutProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return CheckoutCartViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CheckoutCartViewHolder, position: Int) {
        // A null item, from a null collection or an out-of-range position, leaves the holder
        // unbound, so it keeps whatever a previous row put there.
        provider.getItem(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * Inner class so bind can read the adapter's isFromResult and provider.
     */
    inner class CheckoutCartViewHolder(val binding: CheckoutProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(cartItem: CartItem) {

            ImageLoader.loadImage(cartItem.photo, binding.itemImage)
            binding.itemName.text = cartItem.name

            // The product code row's visibility follows isFromResult through mapToVisible, for
            // every row alike.
            binding.itemProductCode.visibility =
                isFromResult.mapToVisible()

            // Uses decodedSizeUnified when it is non-null and otherwise falls back to decodedSize.
            binding.itemSize.text =
                String.format("%s %s",
                    provider.getContext().getString(R.string.size), cartItem.decodedSizeUnified ?: cartItem.decodedSize)
            binding.itemColor.text =
                String.format("%s: %s",

                    provider.getContext().getString(R.string.color), cartItem.color)

            // A quantity of 2 becomes "2", a space, then the amount shortcut string.
            binding.itemQuantity.text = String.format("%s %s", cartItem.quantity.toString(), provider.getContext()?.getString(R.string.product_amount_shortcut))
            binding.itemProductCode.text =
                String.format("%s: %s",
                    provider.getContext().getString(R.string.product_code), cartItem.productCode)

            // Both branches set visibility because holders are recycled, and a row without
            // pointsLabel would otherwise keep the points views from an earlier item; when a
            // clicked part of the label has a url, it opens a static page URI built with an empty
            // second argument through NavHelper.
            cartItem.pointsLabel?.let {
                binding.itemPoints.isVisible = true
                binding.itemPointsImage.isVisible = true
                applyToTextView(it, binding.itemPoints){
                    it.url?.let {
                        NavHelper
                            .uri(generateStaticPageUri(it, "")).sendEvent()
                    }
                }
            } ?: run {
                binding.itemPoints.isVisible = false
                binding.itemPointsImage.isVisible = false
            }
            binding.itemPointsImage.setImageResource(R.drawable.skarbonka);
            binding.cartPrice.text = PriceHelper.getPriceText(cartItem.price);

            binding.cartPrice.text = PriceHelper.getPriceText(cartItem.price);
            binding.root.context
            // The black price colour is set on every bind, so the colour does not depend on the
            // row's previous state.
            binding.cartPrice.setTextColor(ContextCompat.getColor(binding.getRoot().context, R.color.black));
        }

    }

}
