/*
 * Shows the cart's promotions in a RecyclerView. setItems swaps in the list and redraws it,
 * onBindViewHolder decides for each row whether the extra-products block shows, and the holder
 * then fills or clears that block. Clicks report the promotion and its position to onClick.
 */
package com.zenvalix.new_design.ui.cart.adapters.promotionList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.PromotionViewItemBinding
import com.zenvalix.model.azaApi.cart.ExtraProduct
import com.zenvalix.model.azaApi.cart.Promotion
import com.zenvalix.new_design.ui.cart.adapters.promotions.PromotionProductsInCartAdapter

/**
 * The promotions running on the cart. The row at [productForXPosition] (the "product_for_x"
 * promotion) also shows [title] and the extra products through [promotionProductsAdapter]; no
 * other row shows them, nor does any row when there are no extra products.
 */
class PromotionAdapter(
    private val promotionProductsAdapter: PromotionProductsInCartAdapter?,
    private val productForXPosition: Int?,
    private val title: String?,
    private val extraProducts: List<ExtraProduct>?,
    private val onClick: (Promotion, Int) -> Unit
) : RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder>() {

    /**
     * The adapter holds the caller's list itself, not a copy, so later changes to that list reach
     * this adapter too.
     */
    private var items: MutableList<Promotion> = mutableListOf()

    fun setItems(items: MutableList<Promotion>) {
        this.items = items
        // Every row is redrawn, since the new list may differ anywhere.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder =
        PromotionViewHolder(PromotionViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val promotion = items[position]
        // Example: with productForXPosition 2 and non-empty extraProducts, only row 2 gets true;
        // with a null productForXPosition, no row matches.
        holder.bind(promotion, position == productForXPosition && !extraProducts.isNullOrEmpty())
        // The listener is replaced on each bind, so a recycled view reports the promotion it
        // currently shows.
        holder.itemView.setOnClickListener { onClick(promotion, position) }
    }

    /**
     * The holder is inner so that it can read title and promotionProductsAdapter from the adapter.
     */
    inner class PromotionViewHolder(private val binding: PromotionViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(promotion: Promotion, withProducts: Boolean) {
            binding.promotionTitle.text = promotion.title
            if (withProducts) {
                binding.promotionSubtitle.text = title
                binding.promotionSubtitle.visibility = View.VISIBLE
                binding.promotionProducts.visibility = View.VISIBLE
                binding.promotionProducts.layoutManager =
                    LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                // The shared adapter moves to this row; the cart fills it with the extra products.
                binding.promotionProducts.adapter = promotionProductsAdapter
            } else {
                // Recycled holders may have shown the block, so each field set in the other branch
                // is reset here.
                binding.promotionSubtitle.visibility = View.GONE
                binding.promotionProducts.visibility = View.GONE
                // Detaching the adapter keeps the shared products adapter on the product_for_x row
                // only.
                binding.promotionProducts.adapter = null
            }
        }
    }
}
