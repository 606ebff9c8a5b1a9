/*
 * Shows popular categories as buttons, each labelled with its name, and passes the tapped category
 * to the constructor callback. The list is a plain property. Unlike the sections adapter,
 * assigning it does not refresh the view.
 */
package com.zenvalix.new_design.ui.categories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignPopularCategoryItemBinding
import com.zenvalix.model.azaApi.homepage.PopularCategory

class PopularCategoriesAdapter(
    private val onClickCategories: (PopularCategory) -> Unit
) : RecyclerView.Adapter<PopularCategoriesAdapter.PopularCategoriesItemViewHolder>() {

    /**
     * Assigning data does not notify the RecyclerView, so the owner must call a notify method
     * afterwards or the rows keep the old list.
     */
    var data: List<PopularCategory> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PopularCategoriesItemViewHolder {
        val binding = NewDesignPopularCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PopularCategoriesItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PopularCategoriesItemViewHolder, position: Int) {
        val item = data[position]
        // The holder passes its item to the callback, but this lambda ignores that argument and
        // uses the item it captured, which is the same one.
        holder.bind(item) {
            onClickCategories.invoke(item)
        }
    }

    inner class PopularCategoriesItemViewHolder(
        private val binding: NewDesignPopularCategoryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: PopularCategory,
            onClickSelect: (PopularCategory) -> Unit
        ) {
            binding.categoryButton.text = item.name
            // Only the button takes taps, not the whole row. The listener is replaced on each
            // bind, so a recycled holder reports its current category.
            binding.categoryButton.setOnClickListener {
                onClickSelect.invoke(item)
            }
        }
    }
}
