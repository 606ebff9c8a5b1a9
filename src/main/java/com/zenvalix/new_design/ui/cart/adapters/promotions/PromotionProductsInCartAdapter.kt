package com.zenvalix.new_design.ui.cart.adapters.promotions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignPromotionProductInCartListItemBinding
import com.zenvalix.model.azaApi.cart.ExtraProduct

/**
 * The extra products a cart promotion offers. The add button hands the product and its row to
 * [onModify], which lets the user pick a size. [onMenuClicked] is kept for the caller; the row has
 * no menu of its own.
 */
class PromotionProductsInCartAdapter(
    private val onModify: (ExtraProduct, Int) -> Unit,
    private val onMenuClicked: (ExtraProduct) -> Unit
) : RecyclerView.Adapter<PromotionProductInCartItemViewHolder>() {

    private var products: MutableList<ExtraProduct> = mutableListOf()

    /**
     * Every new list redraws all rows.
     */
    fun setProducts(products: MutableList<ExtraProduct>) {
        this.products = products
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionProductInCartItemViewHolder =
        PromotionProductInCartItemViewHolder(
            NewDesignPromotionProductInCartListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: PromotionProductInCartItemViewHolder, position: Int) {
        val product = products[position]
        holder.bind(product) { onModify(product, position) }
    }
}
