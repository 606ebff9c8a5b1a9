/*
 * Shows product attributes in a RecyclerView, with one ProductDetailsItemViewHolder row for each
 * attribute; assigning a new list to items replaces the whole list and redraws every row.
 */
package com.zenvalix.new_design.ui.product.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignProductDetailsItemBinding
import com.zenvalix.model.azaApi.product.Attribute

class ProductDetailsListAdapter : RecyclerView.Adapter<ProductDetailsItemViewHolder>() {

    var items: List<Attribute> = ArrayList()
        set(value) {
            field = value
            // Redraws all rows with no item diffing, because the previous list is simply replaced.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDetailsItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = NewDesignProductDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductDetailsItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProductDetailsItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
