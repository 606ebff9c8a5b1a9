/*
 * Shows each cart item from the provider as a checkout product row in a RecyclerView. The provider
 * supplies both the items and the Context used for inflating and for label strings.
 * onCreateViewHolder inflates the row and the holder caches its views once, and onBindViewHolder
 * then fills those cached views for every position. The constructor flag isFromResult decides
 * whether the product code line appears. The user repository is injected through Koin.
 */
package com.zenvalix.adapter.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.mapToVisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckoutCartBornAdapter(val isFromResult: Boolean, provider: BaseAdapterProvider<CartItem>) : BaseBornAdapter<CheckoutCartBornAdapter.CheckoutCartViewHolder, BaseAdapterProvider<CartItem>>(provider), KoinComponent {

    /**
     * Koin's inject() is lazy, so the repository is first resolved inside onBindViewHolder, not
     * when the adapter is built.
     */
    private val userRepository: UserRepository by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutCartViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself, while the
        // parent is still passed so the row's layout params are applied.
        val v = LayoutInflater.from(provider.getContext()).inflate(R.layout.checkout_product_item, parent, false)
        return CheckoutCartViewHolder(v)
    }

    override fun onBindViewHolder(holder: CheckoutCartViewHolder, position: Int) {
        val cartItem = provider.getItem(position)

        ImageLoader.loadImage(cartItem.photo, holder.imgProduct)

        holder.tvTitle.text = cartItem.name
        // The product code line is shown only when isFromResult is true, and mapToVisible turns
        // that flag into the visibility value.
        holder.tvCode.visibility = isFromResult.mapToVisible()
        // With no unified size there is a single "Size: 38" line. Otherwise two lines appear, for
        // example "International size: M" and "Producer size: 38". Each branch sets the visibility
        // because recycled rows keep the state of the item they showed before.
        if (cartItem.decodedSizeUnified == null) {
            holder.internationalSizeTV.visibility = View.GONE
            holder.producerSizeTV.text = "${provider.getContext()?.getString(R.string.size)}: ${cartItem.decodedSize}"
        } else
        {
            holder.internationalSizeTV.visibility = View.VISIBLE
            holder.internationalSizeTV.text = "${provider.getContext()?.getString(R.string.international_size)}: ${cartItem.decodedSizeUnified}"
            holder.producerSizeTV.text = "${provider.getContext()?.getString(R.string.producer_size)}: ${cartItem.decodedSize}"
        }
        holder.tvColor.text = (String.format("%s: %s", provider.getContext()?.getString(R.string.color), cartItem.color))
        // The number comes before the unit, so a quantity of 2 reads "2 " followed by the unit
        // string.
        holder.tvQuantity.text = (String.format("%s %s", cartItem.quantity.toString(), provider.getContext()?.getString(R.string.product_amount_shortcut)))
        holder.tvCode.text = (String.format("%s: %s", provider.getContext()?.getString(R.string.product_code), cartItem.productCode))

        // The points text and its icon are shown or hidden together, and both branches are needed
        // so a recycled row does not keep the points of an earlier item.
        if (cartItem.pointsLabel != null) {
            holder.tvPoints.visibility = View.VISIBLE
            holder.imgPoints.visibility = View.VISIBLE
            cartItem.pointsLabel?.applyToTextView(holder.tvPoints) { }
        } else {
            holder.tvPoints.visibility = View.GONE
            holder.imgPoints.visibility = View.GONE
        }
        holder.imgPoints.setImageResource(if (userRepository.isUserLoggedIn()) { R.drawable.skarbonka } else { R.drawable.skarbonka })
        holder.tvPrice.text = PriceHelper.getPriceText(cartItem.price)
        // ContextCompat.getColor needs a non-null Context, so the colour is set only when one
        // exists. The !! relies on getContext() giving the same non-null value on its second call.
        if (provider.getContext() != null) {
            holder.tvPrice.setTextColor(ContextCompat.getColor(provider.getContext()!!, R.color.black))
        }
    }

    /**
     * Each view is looked up once per holder, so later binds reuse these references instead of
     * searching the layout again.
     */
    inner class CheckoutCartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPrice: TextViewB2b = itemView.findViewById(R.id.cartPrice)
        val tvTitle: TextViewB2b = itemView.findViewById(R.id.itemName)
        val tvQuantity: TextViewB2b = itemView.findViewById(R.id.itemQuantity)
        val tvColor: TextViewB2b = itemView.findViewById(R.id.itemColor)
        val imgProduct: ImageView = itemView.findViewById(R.id.itemImage)
        val tvCode: TextViewB2b = itemView.findViewById(R.id.itemProductCode)
        val imgPoints: ImageView = itemView.findViewById(R.id.itemPointsImage)
        val tvPoints: TextViewB2b = itemView.findViewById(R.id.itemPoints)
        val producerSizeTV = itemView.findViewById<TextViewB2b>(R.id.itemSize)
        val internationalSizeTV = itemView.findViewById<TextViewB2b>(R.id.itemInternationalSize)
    }
}
