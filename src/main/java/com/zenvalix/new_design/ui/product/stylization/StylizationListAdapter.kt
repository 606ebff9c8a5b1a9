/*
 * Shows a mixed list of stylization entries in a RecyclerView, picking a sign row or a product row
 * from each entry's type ordinal. setData replaces the whole list and redraws everything, while
 * setProductIsAdded marks one product as added and refreshes only that row. Product rows pass
 * their item and adapter position to the constructor callbacks for opening the product and adding
 * it to the basket; the wish-list callback is handed to the row holder unchanged.
 */
package com.zenvalix.new_design.ui.product.stylization

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.zenvalix.databinding.NewDesignStylizationProductItemBinding
import com.zenvalix.databinding.NewDesignStylizationSignItemBinding
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.productList.ProductStylization
import com.zenvalix.model.azaApi.productList.ProductStylizationType

class StylizationListAdapter(
    private val currentProductId: Long,
    private val onClickOpen: (Product, Int) -> Unit,
    private val addToWishList: (Product) -> Unit,
    private val onClickAddProduct: (Product, Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    var productList: List<ProductStylization> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the enum ordinal returned by getItemViewType, and any value other than
        // SIGN gets a product row.
        return if (viewType == ProductStylizationType.SIGN.ordinal) {
            val binding = NewDesignStylizationSignItemBinding.inflate(inflater, parent, false)
            StylizationSignViewHolder(binding)
        } else {
            val binding = NewDesignStylizationProductItemBinding.inflate(inflater, parent, false)
            StylizationItemViewHolder(currentProductId, binding)
        }
    }

    /**
     * onCreateViewHolder and onBindViewHolder compare against these same ordinals, so all three
     * must stay in step.
     */
    override fun getItemViewType(position: Int): Int = productList[position].type.ordinal

    override fun getItemCount() = productList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ProductStylizationType.PRODUCT.ordinal -> {
                // The callbacks capture the position this row was bound at; that is the index
                // setProductIsAdded expects back.
                val item = productList[position]
                (holder as? StylizationItemViewHolder)?.bind(
                    data = item as Product,
                    onClickOpen = {
                        onClickOpen(item, position)
                    },
                    onClickAddProduct = {
                        onClickAddProduct(item, position)
                    },
                    addToWishList = addToWishList
                )
            }
            ProductStylizationType.SIGN.ordinal -> {
                (holder as? StylizationSignViewHolder)?.bind()
            }
        }
    }

    fun setData(productList: List<ProductStylization>?) {
        // A null list becomes empty, so getItemCount returns 0 rather than failing.
        this.productList = productList ?: listOf()
        notifyDataSetChanged()
    }

    /**
     * The position must be a valid index into productList. A non-Product entry is left untouched,
     * but its row is still refreshed.
     */
    fun setProductIsAdded(position: Int) {
        (productList[position] as? Product)?.let {
            it.addedToBasketFromStylization = true
        }
        notifyItemChanged(position)
    }

}
