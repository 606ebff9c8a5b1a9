/*
 * Rows come from the provider given to the base adapter; each bind reads one PendingReturnItem by
 * position, fills in the product's image, title, colour, code and price, picks one of two size
 * layouts, and adds the return id shared by every row plus the item's kind label and status.
 */
package com.zenvalix.adapter.returns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.databinding.PendingReturnProductBinding
import com.zenvalix.model.azaApi.returns.PendingReturnItem
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.PriceHelper

/**
 * The items of one pending return, each with the return number, its kind and its status.
 */
class PendingReturnAdapter(
    val returnId: String,
    listener: BaseAdapterProvider<PendingReturnItem>
) : BaseBornAdapter<PendingReturnAdapter.PendingReturnViewHolder, BaseAdapterProvider<PendingReturnItem>>(listener) {

    /**
     * The row is inflated without attaching, since the RecyclerView adds it to the list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingReturnViewHolder =
        PendingReturnViewHolder(
            PendingReturnProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: PendingReturnViewHolder, position: Int) {
        val item = provider.getItem(position)
        // item.items.size is not a count here: it carries the product and the size values read
        // below.
        val size = item.items.size
        val product = size.product
        val context = holder.itemView.context
        with(holder.binding) {
            // Passes the first image's url, or null when the product has no images.
            ImageLoader.loadImageWithoutCacheForRecyclerView(product.imgs?.firstOrNull()?.url, imgProduct)
            tvProductTitle.text = product.title
            tvProductColor.text = context.getString(R.string.color) + ": " + product.color
            tvProductCode.text = context.getString(R.string.product_code_template) + product.code
            tvPrice.text = PriceHelper.getPriceText(item.items.price)

            // With a unified size both the producer and the international size are shown,
            // otherwise the single size line.
            if (size.sizeUnified != null) {
                // Each branch sets the visibility of all three views, because a recycled holder
                // may still show the other branch's layout.
                itemSize.visibility = View.VISIBLE
                itemInternationalSize.visibility = View.VISIBLE
                // this.size is the binding's size view; the bare size is the local value that
                // shadows it.
                this.size.visibility = View.GONE
                itemSize.text = "${context.getString(R.string.producer_size)}: ${size.size}"
                itemInternationalSize.text = "${context.getString(R.string.international_size)}: ${size.sizeUnified}"
            } else {
                itemSize.visibility = View.GONE
                itemInternationalSize.visibility = View.GONE
                this.size.visibility = View.VISIBLE
                this.size.text = "${context.getString(R.string.size)}: ${size.size}"
            }

            returnNumberValue.text = returnId
            // Kind 3 gets the same label as 2, and any kind outside 1 to 4 leaves the type empty.
            typeValue.text = getKindText(item.kind)
            statusValue.text = item.status
        }
    }

    /**
     * Kinds as the return flow uses them: 1 return, 2 and 3 complaint, 4 exchange.
     */
    private fun getKindText(kind: Int): String = when (kind) {
        1 -> "Zwrot"
        2, 3 -> "Reklamacja"
        4 -> "Wymiana"
        else -> ""
    }

    class PendingReturnViewHolder(val binding: PendingReturnProductBinding) :
        RecyclerView.ViewHolder(binding.root)
}
