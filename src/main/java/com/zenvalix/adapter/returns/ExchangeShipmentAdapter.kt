/*
 * Binds returned items into list rows where the user picks a replacement size for an exchange.
 * Each row takes its item from listener.getItem(position) and its replacement sizes from
 * listener.getReplacedSizes(productCode), then shows image, name, colour, code and size details.
 * Only sizes with stock above zero are offered, and the chosen size is written back into the
 * item's selectedSize, so the item keeps the choice across rebinds. Clicks on the size table open
 * a size-table deeplink, and clicks on the unification text go to the listener. getSizeText builds
 * the measurement line for the chosen size, with bold labels.
 */
package com.zenvalix.adapter.returns

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.azaApi.returns.ReturnItem
import com.zenvalix.model.azaApi.returns.ReturnsAvailableProduct
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ProductTableSizeUri
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.mapToVisible
import com.zenvalix.utils.view.show

/**
 * The same listener is also passed to the base class as its provider. Binding reads items and
 * sizes through listener and the Context through provider.
 */
class ExchangeShipmentAdapter(
    var listener: ExchangeProductAdapterProvider
) : BaseBornAdapter<ExchangeShipmentAdapter.ExchangeProductViewHolder, BaseAdapterProvider<ReturnItem>>(listener) {

    inner class ExchangeProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.img_product)
        val title: TextViewB2b = itemView.findViewById(R.id.tv_product_title)
        val color: TextViewB2b = itemView.findViewById(R.id.tv_product_color)
        val productCode: TextViewB2b = itemView.findViewById(R.id.tv_product_code)
        val producerSize: TextViewB2b = itemView.findViewById(R.id.itemSize)
        val size: TextViewB2b = itemView.findViewById(R.id.size)
        val internationalSize: TextViewB2b = itemView.findViewById(R.id.itemInternationalSize)
        val sizeDropdown: Spinner = itemView.findViewById(R.id.size_spinner)
        val exchangeContainer: LinearLayout = itemView.findViewById(R.id.exchange_container)
        val exchangeContainerEmpty: LinearLayout = itemView.findViewById(R.id.exchange_container_empty)
        val sizeTable: TextViewB2b = itemView.findViewById(R.id.button_size_table)
        val sizeDescription: TextView = itemView.findViewById(R.id.size_description)
        val unificationText: TextViewB2b = itemView.findViewById(R.id.unification_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeProductViewHolder {
        // Inflates with the parent so layout params resolve, but does not attach, because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(provider.context).inflate(
            R.layout.exchange_shipment_product,
            parent,
            false
        )
        return ExchangeProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExchangeProductViewHolder, position: Int) {
        val item = listener.getItem(position)

        // Image values that contain "http" are used as they are. Anything else is treated as a
        // gallery file name and appended to the fixed base path.
        ImageLoader.loadImageWithoutCacheForRecyclerView(
            if (item.image?.contains("http") == true) {
                item.image
            } else "https://images.store.example//pdp-gallery/${item.image}",
            holder.imageView
        )
        holder.title.text = item.name
        // Holders are recycled, so this resets any visibility left from an earlier item. Only the
        // fully unified branch shows the text again.
        holder.unificationText.visibility = View.GONE
        holder.color.text = "${provider.context?.getString(R.string.color)}: ${item.color}"

        // The two-line producer/international layout needs both a unified size and the
        // fully-unified flag. Otherwise a single size line is shown and the other two are hidden.
        if (item.sizeUnified != null && item.isFullyUnified) {
            holder.internationalSize.visibility = View.VISIBLE
            holder.producerSize.visibility = View.VISIBLE
            holder.size.visibility = View.GONE
            holder.unificationText.visibility = item.isFullyUnified.mapToVisible()
            holder.unificationText.setOnClickListener {
                listener.unificationUriClicked()
            }

            holder.producerSize.text = "${provider.context?.getString(R.string.producer_size)}: ${item.sizeLabel}"
            holder.internationalSize.text =
                "${provider.context?.getString(R.string.international_size)}: ${item.sizeUnified}"
        } else {
            holder.size.text = "${provider.context?.getString(R.string.size)}: ${item.sizeLabel}"
            holder.size.visibility = View.VISIBLE
            holder.internationalSize.visibility = View.GONE
            holder.producerSize.visibility = View.GONE
        }

        holder.productCode.text = "${provider.context?.getString(R.string.product_code_template)}${item.productCode}"

        // Opens the size table for the productId of the first replacement size. The click does
        // nothing when the list is null or empty.
        holder.sizeTable.setOnClickListener {
            val list = listener.getReplacedSizes(item.productCode).sizes
            if (!list.isNullOrEmpty()) {
                NavHelper.deeplinkUri(ProductTableSizeUri(listener.getReplacedSizes(item.productCode).sizes.first().productId.toLong())).sendEvent()
            }
        }

        val replacedProduct = listener.getReplacedSizes(item.productCode)
        // Only sizes still in stock can be chosen for the exchange
        val filterSizeList = replacedProduct.sizes.filter { it.total > 0 }
        // This throws if the provider has no Context at bind time.
        val adapter = ArrayAdapter<String>(provider.context!!, android.R.layout.simple_spinner_dropdown_item)

        if (filterSizeList.isNotEmpty()) {
            // Keeps the previously chosen size if it is still in stock, else preselects the first
            // in-stock size, so item.selectedSize is set even if the user never opens the dropdown.
            val selectedIndex = filterSizeList.indexOfFirst { it == item.selectedSize }.coerceAtLeast(0)
            // Example: sizes [A total 0, B total 3, C total 1] with selectedSize C filter to [B,
            // C], so the index is 1. With selectedSize null, the index is -1, coerced to 0, so B
            // is chosen.
            item.selectedSize = filterSizeList[selectedIndex]
            holder.sizeDescription.text = getSizeText(replacedProduct, item.selectedSize!!.size)
            // The labels come from the same stock filter, so spinner positions line up with
            // filterSizeList indices. Both the setSelection call and onItemSelected rely on this.
            val inStockSizes = listener.getReplacedSizes(item.productCode).sizes.filter { it.total > 0 }
            adapter.addAll(inStockSizes.map { it.sizeLabel })
            holder.sizeDropdown.adapter = adapter
            holder.sizeDropdown.setSelection(selectedIndex)

            holder.exchangeContainer.show()
            holder.exchangeContainerEmpty.hide()

            // The listener is replaced on every bind, so a recycled holder writes only into its
            // current item. It queries and filters again so that position indexes the in-stock
            // list.
            holder.sizeDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val product = listener.getReplacedSizes(item.productCode)
                    val list = product.sizes.filter { it.total > 0 }
                    item.selectedSize = list[position]
                    holder.sizeDescription.text = getSizeText(product, item.selectedSize!!.size)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } else {
            // When nothing is in stock, the empty state is shown and item.selectedSize is left
            // unchanged.
            holder.exchangeContainerEmpty.show()
            holder.exchangeContainer.hide()
        }
    }

    /**
     * Keeps the productUnit entries whose size, as a string, equals selectedSize, and joins them
     * as "label: value cm" separated by ", ". Example: units chest 96 and waist 80 give "chest: 96
     * cm, waist: 80 cm". If no entry matches, the builder is returned empty.
     */
    fun getSizeText(product: ReturnsAvailableProduct, selectedSize: String): SpannableStringBuilder {
        val sizeTextBuilder = SpannableStringBuilder()
        product.productUnit.filter { it.size.toString() == selectedSize }
            .forEachIndexed { index, it ->
                if (index != 0) sizeTextBuilder.append(", ")

                val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)
                val start = sizeTextBuilder.length
                sizeTextBuilder.append("${it.attribute.label}: ")
                // Only the label and its colon are bold. INCLUSIVE_EXCLUSIVE means text inserted
                // later at the span's start would become bold, but text appended after it would
                // not.
                sizeTextBuilder.setSpan(boldSpan, start, sizeTextBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                sizeTextBuilder.append("${it.value} cm")
            }
        return sizeTextBuilder
    }
}
