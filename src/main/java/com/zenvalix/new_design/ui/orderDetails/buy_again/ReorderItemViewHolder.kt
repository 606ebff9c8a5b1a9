/*
 * Fills one reorder row from a ReorderItem and turns taps into changes on that item. Checkbox and
 * quantity taps change active and quantity directly on the item, then call refreshItem. The
 * adapter answers refreshItem by rebinding the row, so alpha, icons and counts follow the new
 * values. Row taps and size taps are passed on through onClickItem and onChangeSize, and a row tap
 * is passed on only while the item is active.
 */
package com.zenvalix.new_design.ui.orderDetails.buy_again

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignProductInCartListItemBinding
import com.zenvalix.model.azaApi.orders.ReorderItem
import com.zenvalix.model.azaApi.product.ProductLabelType
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
import com.zenvalix.new_design.ui.utils.changeBackgroundLabel
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.ImageLoader
import com.zenvalix.utils.view.showTooltip

class ReorderItemViewHolder(
    private val binding: NewDesignProductInCartListItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private const val ONE_PIECE = 1
    }

    fun bind(
        data: ReorderItem,
        onClickItem: () -> Unit,
        refreshItem: () -> Unit,
        onChangeSize: () -> Unit
    ) {
        ImageLoader.loadImageWithoutCacheForRecyclerView(data.photo, binding.image)
//        if variant is not active, it should not be clickable
        when (data.active) {
            true -> binding.root.alpha = 1f
            else -> binding.root.alpha = 0.5f
        }
        binding.checkbox.isChecked = data.active
        binding.checkbox.setOnClickListener {
            // Flips active on the shared item. The redraw that follows picks up the new alpha and
            // checkbox state.
            data.active = data.active.not()
            refreshItem()
        }
        binding.productName.text = data.name
        binding.productCode.text = String.format(
            "%s: %s",
            itemView.context.getString(R.string.product_code),
            data.productCode
        )
        // Shows the size whose id matches sizeId, preferring decodedSizeUnified over decodedSize.
        // When there are no sizes or none matches, the label is hidden.
        data.sizes?.firstOrNull { item -> item.id == data.sizeId }?.let { size ->
            binding.size.visibility = View.VISIBLE
            binding.size.text = String.format(
                "%s %s",
                binding.root.context.getString(R.string.size),
                size.decodedSizeUnified ?: size.decodedSize
            )
        } ?: {
            binding.size.visibility = View.GONE
        }()
        // This listener is set whether or not the size label is visible.
        binding.size.setOnClickListener {
            onChangeSize()
        }


        NewDesignPriceHelper.setPriceTextsWithRegularView(
            binding.regularPrice,
            binding.price,
            data.priceWithoutDiscount,
            data.price,
            false
        )

        // The info icon appears only when historyPriceTooltip is set.
        binding.lowest30Tooltip.visibility = setVisibility(data.historyPriceTooltip != null)
        binding.lowest30Tooltip.setOnClickListener { view ->
            showTooltip(view, data.historyPriceTooltip ?: "")
        }
        val historyPrice = data.historyPrice
        if (historyPrice != null) {
            binding.lowest30.visibility = View.VISIBLE
            NewDesignFormattedRichText.applyToTextView(historyPrice, binding.lowest30)
        } else {
            binding.lowest30.visibility = View.GONE
        }

        binding.quantity.text = data.quantity.toString()

        // A quantity of 1 shows a trash icon, since the next tap takes it to 0. Any other value, 0
        // included, shows a minus icon.
        when (data.quantity) {
            ONE_PIECE -> binding.removeButton.setImageResource(R.drawable.icon_trash)
            else -> binding.removeButton.setImageResource(R.drawable.icon_minus)
        }
        binding.root.setOnClickListener {
            if(data.active) {
                onClickItem()
            }
        }
        binding.removeButton.setOnClickListener {
            // Quantity stops at 0 and never goes negative. The row refreshes either way, for
            // example 1 becomes 0, while 0 stays 0.
            if (data.quantity > 0) {
                data.quantity--
            }
            refreshItem()
        }
        binding.addButton.setOnClickListener {
            // Adds one with no upper limit.
            data.quantity++
            refreshItem()
        }
        binding.menuButton.visibility = View.GONE

        // The TOP tag shows when any label has type TOP. Its text and colours come from the first
        // such label: with labels typed [other, TOP, TOP], the second entry is used.
        binding.topTag.root.visibility = setVisibility(data.labels?.any { it.type == ProductLabelType.TOP } == true)
        binding.topTag.label.text = data.labels?.firstOrNull { it.type == ProductLabelType.TOP }?.text
        data.labels?.firstOrNull { it.type == ProductLabelType.TOP }?.apply {
            binding.topTag.root.changeBackgroundLabel(backgroundColor)
            binding.topTag.label.setTextColor(Color.parseColor(textColor))
        }
    }
}
