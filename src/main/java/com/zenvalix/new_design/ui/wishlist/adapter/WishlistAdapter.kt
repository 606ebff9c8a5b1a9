/*
 * Shows a list of RichProduct entries as wishlist rows, each filled in by WishlistItemViewHolder.
 * Callers replace the whole list through setItems, which runs DiffUtil against the current list so
 * that only changed rows are re-bound or animated. Row taps go back to the three constructor
 * callbacks, each called with the product that row was bound to.
 */
package com.zenvalix.new_design.ui.wishlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignItemWishlistBinding
import com.zenvalix.model.azaApi.productList.RichProduct

class WishlistAdapter(
    private val onClickAddToCart: (item: RichProduct) -> Unit,
    private val onClickDelete: (item: RichProduct) -> Unit,
    private val onClickProduct: (item: RichProduct) -> Unit
) : RecyclerView.Adapter<WishlistItemViewHolder>() {

    /**
     * Holds the rows currently shown and changes only through setItems, so each diff compares
     * against what the RecyclerView last displayed.
     */
    private var items: List<RichProduct> = emptyList()

    fun setItems(newItems: List<RichProduct>) {
        // The diff runs on the calling thread against the old list before it is replaced. items is
        // swapped before dispatch so that getItemCount already reports the new size when the
        // notifications are handled.
        val diffCallback = WishlistDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishlistItemViewHolder {
        val binding = NewDesignItemWishlistBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WishlistItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: WishlistItemViewHolder, position: Int) {
        // Each callback captures this row's product, so a click reports the item as it was when
        // the row was bound.
        val item = items[position]
        holder.bind(
            data = item,
            onClickAddToCart = { onClickAddToCart(item)},
            onClickRemoveFromWishlist = { onClickDelete(item) },
            onClickOpenDetails = {onClickProduct(item)},
        )
    }

    inner class WishlistDiffCallback(
        private val oldList: List<RichProduct>,
        private val newList: List<RichProduct>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows count as the same product when their ids match, and only then are their contents
         * compared to decide whether to re-bind.
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldProduct = oldList[oldItemPosition]
            val newProduct = newList[newItemPosition]

            // History prices are compared as sets, so order and repeats are ignored and [a, b]
            // matches [b, a]. Two nulls match. An old non-null list against a new null matches
            // only if the old list is empty. An old null against a new non-null never matches.
            val tooltipHistoryPriceSame = when {
                oldProduct.historyPrice == null && newProduct.historyPrice == null -> true
                oldProduct.historyPrice != null -> {
                    val oldTooltipHistoryPrice = oldProduct.historyPrice

                    val newTooltipHistoryPrice = newProduct.historyPrice ?: emptyList()

                    oldTooltipHistoryPrice?.containsAll(newTooltipHistoryPrice) == true
                            && newTooltipHistoryPrice.containsAll(oldTooltipHistoryPrice ?: emptyList())
                }
                else -> false
            }

            // Only the first promoted coupon's name is compared, the same coupon the view holder
            // displays.
            return oldProduct.name == newProduct.name
                    && oldProduct.photoGallery == newProduct.photoGallery
                    && oldProduct.price == newProduct.price
                    && oldProduct.sellPrice == newProduct.sellPrice
                    && tooltipHistoryPriceSame
                    && oldProduct.historyPriceTooltip == newProduct.historyPriceTooltip
                    && oldProduct.promotedCoupons?.firstOrNull()?.name == newProduct.promotedCoupons?.firstOrNull()?.name
        }
    }
}
