/*
 * Fills one recommended product card with its photo, name, prices, the lowest 30-day price line
 * and tooltip, a coloured top label, and two lists of image and bottom labels. Prices are laid out
 * by NewDesignPriceHelper. The lowest-price text comes from the config's lowestTemp rich-text
 * template when it has at least two parts, and from a fixed Polish string otherwise. Config values
 * are read through the injected GetAppConfigTask on every access, so each bind uses whatever
 * config is loaded at that moment.
 */
package com.zenvalix.new_design.ui.product.recommended.adapter

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignPurchaseRecommendedProductItemBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.NewPromoCoupon
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.product.ProductLabelType
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.new_design.ui.listing.adapter.BottomAdapter
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
import com.zenvalix.new_design.ui.utils.changeBackgroundLabel
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.mapToVisible
import com.zenvalix.utils.view.showTooltip
import com.squareup.picasso.Picasso
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PurchaseRecommendedProductViewHolder(
    private val binding: NewDesignPurchaseRecommendedProductItemBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    private val appConfigTask: GetAppConfigTask by inject()
    /**
     * Read again on every access; it is null if any link in the config chain is null.
     */
    val coupon: NewPromoCoupon?
        get() = appConfigTask.dataOrNull?.response?.configData?.config?.coupon

    fun bind(
        data: Product,
        onClickOpen: () -> Unit,
        lowestPriceTooltipTmp: String?,
        omnibusFlag: List<ProductLabel>?
    ) {
        with(binding) {

            // A non-null gallery URL is loaded without cache, and a null one shows the bundled
            // placeholder drawable through Picasso.
            val imageUrl = data.photoGallery
            imageUrl?.let {
                ImageLoader.loadImageWithoutCacheForRecyclerView(data.photoGallery, productImage)
            } ?: Picasso.get().load(R.drawable.gender_background_image).into(productImage)

            productName.text = data.name

            NewDesignPriceHelper.setPriceTextsWithRegularViewForRecommendations(
                regularPrice, productPrice, data.sellPrice, data.price,
                data.omnibus, data.promotedCoupons?.firstOrNull() != null
            )
            // The tooltip appears only for a real discount with a non-empty lowest price, for
            // example sellPrice 120, price 100 and omnibus "99.99". On click, "PRICE" in the
            // template is replaced by that value. With a null template the click does nothing.
            if (data.sellPrice > data.price && (data.omnibus ?: "").isNotEmpty()) {
                binding.lowest30Tooltip.setVisibility((data.sellPrice > data.price && (data.omnibus ?: "").isNotEmpty()).setVisibility())
                binding.lowest30Tooltip.setOnClickListener {
                    lowestPriceTooltipTmp?.let { tmp ->
                        it.showTooltip(tmp.replace("PRICE", data.omnibus ?: ""))
                    }
                }
            } else {
                // Only this branch resets the price colour to the default text colour.
                binding.productPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.black_for_text))
                binding.lowest30Tooltip.setVisibility(View.GONE)
            }

            // This check is looser than the tooltip check, since any price difference with both
            // prices positive qualifies. With sellPrice 80 and price 100 the line shows but the
            // tooltip stays hidden.
            lowest30.setVisibility((data.omnibus != null && data.sellPrice != data.price && data.sellPrice > 0 && data.price > 0).mapToVisible())
            setUpdatedOmnibus(lowest30, data)

            root.setOnClickListener {
                onClickOpen()
            }

            // The text and colours come from the first label whatever its type. Color.parseColor
            // throws if textColor is not a colour string it accepts, such as "#FF0000".
            this.topTag.root.setVisibility((data.omnibus != null && omnibusFlag != null).setVisibility())
            this.topTag.label.text = omnibusFlag?.firstOrNull()?.text ?: ""
            omnibusFlag?.firstOrNull()?.let {
                this.topTag.root.changeBackgroundLabel(it.backgroundColor)
                this.topTag.label.setTextColor(Color.parseColor(it.textColor))
            }
            // A fresh adapter is built on every bind, and it shows at most two IMAGE labels
            // stacked vertically.
            BottomAdapter(true).apply {
                this.data = omnibusFlag?.filter { it.type == ProductLabelType.IMAGE }?.take(2) ?: emptyList()
                binding.topTagsList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
                binding.topTagsList.adapter = this
            }

            // Every BOTTOM label is shown, in a horizontal row.
            BottomAdapter(false).apply {
                this.data = omnibusFlag?.filter { it.type == ProductLabelType.BOTTOM } ?: emptyList()
                binding.bottomTagsList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                binding.bottomTagsList.adapter = this
            }

        }
    }

    // Uses the configured rich-text template when it has a price slot, otherwise a plain label.
    private fun setUpdatedOmnibus(textView: TextViewB2b, product: Product) {
        // This is the same guard as the lowest30 visibility, so the text is written only when the
        // view is shown. Otherwise the text is left as it was.
        if (product.omnibus != null && product.sellPrice != product.price && product.sellPrice > 0 && product.price > 0) {
            product.omnibus?.let {
                // The template is used only when it has at least two entries. The second entry's
                // label is overwritten in place with the price, its dot turned into a comma, so
                // "99.99" becomes "99,99".
                if (lowestTemp != null) {
                    lowestTemp?.let { list ->
                        if (list.size > 1) {
                            list[1].label = it.replace(".", ",")
                            list.applyToTextView(textView)
                            return
                        }
                    }
                }
                // This is the fallback when the template is missing or too short.
                textView.text = "Najniższa (30): ${it.replace(".", ",")} zł"
            }
        }
    }

    /**
     * Read again on every access, so config loaded later is picked up on the next bind.
     */
    val lowestTemp: List<SuperRichText>?
        get() = appConfigTask.dataOrNull?.response?.configData?.config?.lowestTemp
}
