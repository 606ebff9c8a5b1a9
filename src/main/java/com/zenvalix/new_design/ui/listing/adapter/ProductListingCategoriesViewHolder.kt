/*
 * Shows a filter's values as a horizontal row of toggle buttons and reports each toggle through
 * onFilterChanged. bind builds a new inner Adapter whose click handler receives the toggled Value,
 * copies its active flag onto the last value in the bound Filter with the same id, then passes the
 * whole Filter on. BlockViewHolder restyles its button on click, so the row reflects the toggle
 * before any rebind.
 */
package com.zenvalix.new_design.ui.listing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignCategoriesBlocksItemBinding
import com.zenvalix.databinding.NewDesignItemListingFiltersBlockBinding
import com.zenvalix.model.azaApi.productList.Filter
import com.zenvalix.model.azaApi.productList.Value
import com.zenvalix.utils.setBold
import com.zenvalix.utils.setNormal

class ProductListingCategoriesViewHolder(
    private val binding: NewDesignItemListingFiltersBlockBinding,
    internal val onFilterChanged: (Filter?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    var data: Filter? = null

    fun bind(data: Filter?) {
        // A new layout manager and adapter are created on every bind, so no button state from a
        // previously bound Filter carries over.
        binding.recycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recycler.adapter = Adapter {
            // Copy the clicked value's state onto the matching value of the filter
            data?.values?.findLast { item -> item.id == it.id }?.active = it.active
            onFilterChanged(data)
        }
        // With a null Filter the new adapter keeps its empty list and no buttons appear; a Filter
        // with null values also gives an empty list.
        data?.let {
            (binding.recycler.adapter as Adapter).data = it.values ?: arrayListOf()
        }

        this.data = data
    }

    inner class Adapter(internal val onClick: (Value) -> Unit) :
        RecyclerView.Adapter<BlockViewHolder>() {

        var data: List<Value> = arrayListOf()
            set(value) {
                field = value
                // Every assignment redraws all buttons.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
            return BlockViewHolder(
                NewDesignCategoriesBlocksItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
            val item = data[position]

            // A null label shows as empty text. The lambda flips the model flag, while
            // BlockViewHolder flips the view's selected state; both start from item.active, so
            // they stay in step.
            holder.bind(item.value ?: "", item.active) {
                item.active = !item.active
                onClick(item)
            }
        }
    }

    class BlockViewHolder(private val binding: NewDesignCategoriesBlocksItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(label: String, isActive: Boolean, onClick: () -> Unit) {
            binding.buttonText.text = label
            binding.buttonText.isSelected = isActive
            if (isActive) binding.buttonText.setBold() else binding.buttonText.setNormal()

            binding.buttonText.setOnClickListener {
                // Toggling the view directly gives instant feedback; the next bind resets it from
                // the model flag.
                binding.buttonText.isSelected = !binding.buttonText.isSelected
                if (binding.buttonText.isSelected) binding.buttonText.setBold() else binding.buttonText.setNormal()
                onClick()
            }
        }
    }
}
