/*
 * Feeds ProductSizeModel rows to ProductSizeItemViewHolder and keeps the single-selection state in
 * the models themselves. A row tap clears every isSelected flag, marks the tapped one, rebinds all
 * rows and then reports the model with a flag for zero stock. selectedSize reads the marked model
 * back.
 */
package com.zenvalix.new_design.ui.product.size.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignProductSizeItemBinding
import com.zenvalix.model.azaApi.product.ProductSize

class ProductSizeListAdapter(
    private val shouldShowOnlyInternationalSize: Boolean = false,
    private val onClickSelectedProductSize: (ProductSizeModel, isOutOfStock: Boolean) -> Unit,
) : RecyclerView.Adapter<ProductSizeItemViewHolder>() {

    var items: List<ProductSizeModel> = arrayListOf()
        set(value) {
            field = value
            // Replacing the list rebinds every row, since no diff is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductSizeItemViewHolder {
        return ProductSizeItemViewHolder(
            NewDesignProductSizeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProductSizeItemViewHolder, position: Int) {
        val data = items[position]
        holder.bind(
            data = data,
            onClickSelect = {
                onSelectItem(position)
                onClickSelectedProductSize.invoke(data, data.productSize.available == 0)
            },
            shouldShowOnlyInternationalSize = shouldShowOnlyInternationalSize
        )
    }

    private fun onSelectItem(position: Int) {
        items.forEach {
            it.isSelected = false
        }
        items[position].isSelected = true
        notifyDataSetChanged()
    }

    /**
     * Returns the product of the first selected model, or null when none is selected; after a tap
     * exactly one is.
     */
    val selectedSize: ProductSize? get() = items.find { it.isSelected }?.productSize
}
