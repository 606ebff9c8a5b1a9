/*
 * Holds the growing list of recommended products for a RecyclerView and binds each one to a
 * PurchaseRecommendedProductV2ViewHolder. Items are added only through appendPage, which notifies
 * just the inserted range. The adapter passes its callbacks on to each holder, adding the item's
 * position to the open callback.
 */
package com.zenvalix.new_design.ui.product.recommended_v2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.databinding.NewDesignPurchaseRecommendedProductItemBinding
import com.zenvalix.model.azaApi.recommendations.RecommendationProduct

class PurchaseRecommendedProductsV2Adapter(
    private val changeWidth: Boolean = false,
    private val onClickOpen: (RecommendationProduct, Int) -> Unit,
    private val scrollToTop: () -> Unit,
    private val onClickWishlist: ((RecommendationProduct) -> Unit)?
) : RecyclerView.Adapter<PurchaseRecommendedProductV2ViewHolder>() {

    /**
     * productList is this same object exposed as a read-only List, so readers see appended items
     * without any copy.
     */
    private val mutableProductList: MutableList<RecommendationProduct> = mutableListOf()
    val productList: List<RecommendationProduct> = mutableProductList

    /**
     * Example: with 10 items and a page of 5, start is 10 and rows 10 to 14 are announced as
     * inserted. An empty page returns without notifying.
     */
    fun appendPage(newItems: List<RecommendationProduct>) {
        if (newItems.isEmpty()) return
        val start = mutableProductList.size
        mutableProductList.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseRecommendedProductV2ViewHolder {
        val binding = NewDesignPurchaseRecommendedProductItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The width is half the screen minus 10 dp; on a 1080 px screen with density 3, that is
        // 540 - 30 = 510 px.
        if (changeWidth) {
            binding.root.layoutParams.width =
                (parent.context.resources.displayMetrics.widthPixels / 2) - (parent.context.resources.displayMetrics.density * 10).toInt()
        }
        return PurchaseRecommendedProductV2ViewHolder(binding)
    }

    override fun getItemCount(): Int = productList.size

    /**
     * The product id serves as the item id.
     */
    override fun getItemId(position: Int): Long = productList[position].id

    /**
     * The open lambda captures the position at bind time, and isLastProduct is true only for the
     * final index.
     */
    override fun onBindViewHolder(holder: PurchaseRecommendedProductV2ViewHolder, position: Int) {
        holder.bind(
            productList[position],
            position == productList.lastIndex,
            scrollToTop,
            { onClickOpen(productList[position], position) },
            onClickWishlist
        )
    }
}
