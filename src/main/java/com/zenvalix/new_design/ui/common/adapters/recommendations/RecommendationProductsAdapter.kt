/*
 * Adapts a replaceable list of products to RecommendationProductViewHolder rows. The click,
 * wishlist and tooltip settings given to the constructor are passed to each holder on every bind.
 */
package com.zenvalix.new_design.ui.common.adapters.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignRecommendationProductItemBinding
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.productList.Product

class RecommendationProductsAdapter(
    private val onClickOpen: ((Product, Int) -> Unit),
    private val onClickWishlist: ((product: Product) -> Unit)? = null,
    private val lowestPriceTooltipTmp: String? = null,
    private val omnibusFlag: List<ProductLabel>?
) :
    RecyclerView.Adapter<RecommendationProductViewHolder>() {

    /**
     * Assigning a new list redraws all rows, with no item diffing.
     */
    var productList: List<Product> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendationProductViewHolder {
        val binding: NewDesignRecommendationProductItemBinding = NewDesignRecommendationProductItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RecommendationProductViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    fun updateWishlistIcons() {
        // The payload is not read by any bind override here, so RecyclerView falls back to a full
        // bind. That full bind re-reads wishlist membership for every row.
        notifyItemRangeChanged(0, itemCount, "wishlistIconsUpdate")
    }

    override fun onBindViewHolder(
        holder: RecommendationProductViewHolder,
        position: Int
    ) {
        val data = productList[position]
        // The position is captured when the row is bound, so onClickOpen gets the index the row
        // had at that bind.
        holder.bind(data, { onClickOpen.invoke(data, position) }, onClickWishlist, lowestPriceTooltipTmp, omnibusFlag)
    }
}
