/*
 * Feeds a list of products into search-by-image rows. Assigning productList redraws every row, and
 * updateWishlistIcons makes each row rebind so its heart reflects the current wishlist.
 */
package com.zenvalix.new_design.ui.searchByImage

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignSearchByImageResultItemBinding
import com.zenvalix.model.azaApi.productList.Product

class SearchByImageResultAdapter(
    private val onClickOpen: (Product, Int) -> Unit,
    private val onClickWishlist: ((Product) -> Unit)? = null,
) : RecyclerView.Adapter<SearchByImageItemViewHolder>() {

    /**
     * Any assignment notifies a full data change, even when the new list is equal to the old one.
     */
    @SuppressLint("NotifyDataSetChanged")
    var productList: List<Product> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchByImageItemViewHolder {
        return SearchByImageItemViewHolder(
            NewDesignSearchByImageResultItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    fun updateWishlistIcons(){
        // The payload overload only calls super, which delegates to the two-argument
        // onBindViewHolder. Each row is therefore fully rebound and re-reads the wishlist state.
        notifyItemRangeChanged(0, itemCount, "wishlistIconsUpdate")
    }

    override fun onBindViewHolder(
        holder: SearchByImageItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: SearchByImageItemViewHolder, position: Int) {
        val item = productList[position]
        // The open callback captures both the product and the position at bind time.
        holder.bind(item, { onClickOpen(item, position) }, onClickWishlist)
    }
}
