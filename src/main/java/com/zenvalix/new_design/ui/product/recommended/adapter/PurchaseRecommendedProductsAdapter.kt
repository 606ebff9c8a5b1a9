/*
 * Supplies recommended product cards to a RecyclerView and hands every holder the same tooltip
 * template and label list. Replacing productList redraws every item. Clicks report both the
 * product and its adapter position.
 */
package com.zenvalix.new_design.ui.product.recommended.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignPurchaseRecommendedProductItemBinding
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.productList.Product

class PurchaseRecommendedProductsAdapter(
    private val lowestPriceTooltipTmp: String?,
    private val omnibusFlag: List<ProductLabel>?,
    private val changeWidth: Boolean = false,
    private val onClickOpen: (Product, Int) -> Unit,
) : RecyclerView.Adapter<PurchaseRecommendedProductViewHolder>() {

    /**
     * Any assignment rebinds all items, even when the new list is equal to the old one.
     */
    var productList: List<Product> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseRecommendedProductViewHolder {
        val binding = NewDesignPurchaseRecommendedProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PurchaseRecommendedProductViewHolder(binding)
    }

    override fun getItemCount(): Int = productList.size

    /**
     * The item id is the product's own id.
     */
    override fun getItemId(position: Int): Long {
        return productList[position].id
    }

    override fun onBindViewHolder(holder: PurchaseRecommendedProductViewHolder, position: Int) {
        val product = productList[position]
        // The click lambda looks up productList at click time, using the position captured when
        // the holder was bound.
        holder.bind(product, { onClickOpen(productList[position], position) }, lowestPriceTooltipTmp, omnibusFlag)
    }
}
