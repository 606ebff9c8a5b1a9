/*
 * Shows a list of product color options and keeps a single selection among them. A click flips the
 * isSelected flags on the models in place, reports the color id to the constructor callback, and
 * then redraws the whole list so every holder picks its frame again.
 */
package com.zenvalix.new_design.ui.product.color.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignProductColorItemBinding

class ProductColorListAdapter(
    private val onClickSelectedProductColor: (productColorId: Long) -> Unit,
) : RecyclerView.Adapter<ProductColorItemViewHolder>() {

    /**
     * Assigning a new list redraws every row; changing a model's flag without reassigning does
     * not.
     */
    var items: List<ProductColorModel> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductColorItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = NewDesignProductColorItemBinding.inflate(layoutInflater, parent, false)
        return ProductColorItemViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProductColorItemViewHolder, position: Int) {
        val model = items[position]
        // Example: with A, B and C where A is selected, tapping C runs onSelectItem(2), passes C's
        // id to the callback, and the redraw gives C the orange frame.
        holder.bind(
            data = model,
            onClickSelect = {
                onSelectItem(position)
                onClickSelectedProductColor(model.productColor.id)
                notifyDataSetChanged()
            },
        )
    }

    /**
     * Clearing every flag first leaves exactly one item selected, and the models already hold the
     * new flags when the callback runs.
     */
    private fun onSelectItem(position: Int) {
        for (i in items) {
            i.isSelected = false
        }
        items[position].isSelected = true
    }
}
