/*
 * Binds one CartItem to a cart row and wires each control to a callback from the adapter. Opacity,
 * the checkbox, prices, the lowest-30-day price, the quantity icon and the TOP label are all
 * derived from the item. Only the checkbox callback receives arguments, the item and a checked
 * state.
 */
package com.zenvalix.new_design.ui.cart.adapters.products

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignProductInCartListItemBinding
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.product.ProductLabelType
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
import com.zenvalix.new_design.ui.utils.changeBackgroundLabel
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.ImageLoader
import com.zenvalix.utils.view.showTooltip

class ProductInCartItemViewHolder(private val binding: NewDesignProductInCartListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: CartItem,
        onClickRemove: () -> Unit,
        onClickAdd: () -> Unit,
        onClickMenu: () -> Unit,
        onClickItem: () -> Unit,
        onChangeSize: () -> Unit,
        onCheckboxClicked: (CartItem, Boolean) -> Unit
    ) {
        with(binding) {

            ImageLoader.loadImageWithoutCacheForRecyclerView(data.photo, image)

            // Inactive items are drawn at half opacity, and the checkbox mirrors the same active
            // flag.
            if (data.active) {
                root.alpha = 1f
            } else {
                root.alpha = 0.5f
            }

            checkbox.isChecked = data.active

            // A click has already toggled the checkbox, so isChecked passes its new state.
            checkbox.setOnClickListener {
                onCheckboxClicked.invoke(data, checkbox.isChecked)
            }

            productName.text = data.name

            productCode.text = String.format(
                    "%s: %s",
                    itemView.context.getString(R.string.product_code),
                    (data.productCode)
            )

            // The unified size is preferred, and decodedSize is used only when decodedSizeUnified
            // is null.
            size.text = String.format(
                "%s %s",
                root.context.getString(R.string.size),
                data.decodedSizeUnified ?: data.decodedSize)
            size.setOnClickListener { onChangeSize() }

            NewDesignPriceHelper.setPriceTextsWithRegularView(
                regularPrice, price, data.priceWithoutDiscount, data.price, false
            )

            // The tooltip icon's visibility follows whether historyPriceTooltip is non-null. A
            // click falls back to empty text.
            lowest30Tooltip.setVisibility(
                (data.historyPriceTooltip != null).setVisibility()
            )
            lowest30Tooltip.setOnClickListener {
                showTooltip(it, data.historyPriceTooltip ?: "")
            }

            // The history price row is hidden entirely when historyPrice is null. Otherwise it is
            // rendered as formatted rich text.
            if (data.historyPrice != null) {
                lowest30.setVisibility(View.VISIBLE)
                NewDesignFormattedRichText.applyToTextView(data.historyPrice!!, lowest30)
            } else {
                lowest30.setVisibility(View.GONE)
            }

            quantity.text = data.quantity.toString()

            // Only the icon changes here: quantity 1 shows icon_trash and quantity 2 shows
            // icon_minus. The same onClickRemove callback fires in both cases.
            if (data.quantity == ONE_PIECE) {
                removeButton.setImageResource(R.drawable.icon_trash)
            } else {
                removeButton.setImageResource(R.drawable.icon_minus)
            }

            // Tapping an inactive row reactivates it through onCheckboxClicked(data, true) instead
            // of opening the item.
            root.setOnClickListener {
                if (data.active) {
                    onClickItem.invoke()
                } else {
                    onCheckboxClicked.invoke(data, true)
                }
            }

            removeButton.setOnClickListener { onClickRemove.invoke() }

            addButton.setOnClickListener { onClickAdd.invoke() }
            menuButton.setOnClickListener { onClickMenu.invoke() }

            // Visibility, text and colours all come from the first label whose type is TOP. With
            // no such label, the text is null and the colours are left unchanged.
            topTag.root.setVisibility(
                (data.labels?.find { it.type == ProductLabelType.TOP } != null).setVisibility()
            )
            topTag.label.text = data.labels?.find { it.type == ProductLabelType.TOP }?.text

            // Background color
            data.labels?.find { it.type == ProductLabelType.TOP }?.let { productLabel ->
                topTag.root.changeBackgroundLabel(productLabel.backgroundColor)
                topTag.label.setTextColor(Color.parseColor(productLabel.textColor))
            }
        }
    }

    companion object {
        private const val ONE_PIECE = 1
    }
}
