package com.zenvalix.stream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.stream.model.Product
import com.zenvalix.stream.viewHolders.ProductViewHolder

/**
 * Rows are matched by productId, and contents are compared on the whole Product, so a change to any
 * field rebinds the row.
 */
private val DIFF_CALLBACK
        = object :DiffUtil.ItemCallback<Product>(){
    override fun areItemsTheSame(
        oldItem: Product,
        newItem: Product
    )= oldItem.productId  == newItem.productId
    override fun areContentsTheSame(
        oldItem: Product,
        newItem: Product
    )= newItem == oldItem

}

/**
 * onProductClick receives a productId and is handed to every holder when it is created.
 */
class ProductsAdapter(val onProductClick: (productId:Int) -> Unit):ListAdapter<Product,RecyclerView.ViewHolder>(DIFF_CALLBACK){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProductViewHolder.create(parent, onProductClick)

    /**
     * The cast holds because onCreateViewHolder only ever returns a ProductViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = getItem(position)
        (holder as ProductViewHolder).bind(product)
    }

}
