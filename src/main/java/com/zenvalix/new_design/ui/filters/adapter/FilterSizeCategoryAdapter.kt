/*
 * Shows size categories as selectable text tabs, with one selected position kept in selectedItem.
 * Each bind colours the selected row white and the others black. It also writes the active flag
 * onto every provider item, so after a full rebind only the selected category is active. A click
 * stores the clicked position, rebinds all rows and passes that category to
 * provider.onItemClicked.
 */
package com.zenvalix.new_design.ui.filters.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.adapter.base.SimpleAdapterProvider
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.azaApi.productList.Value
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FilterSizeCategoryAdapter(provider: SimpleAdapterProvider<Value>) :
    BaseBornAdapter<FilterSizeCategoryAdapter.SizeCategoryViewHolder, SimpleAdapterProvider<Value>>(provider), KoinComponent {

    private val environmentHelper: EnvironmentHelper by inject()

    /**
     * Position of the selected category; it stays null until a bind finds an active size or a row
     * is clicked.
     */
    var selectedItem: Int? = null

    inner class SizeCategoryViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.filters_category_item, parent, false)) {
        val sizeCategoryText: AppCompatTextView = itemView.findViewById(R.id.filter_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeCategoryViewHolder = SizeCategoryViewHolder(parent)

    override fun onBindViewHolder(holder: SizeCategoryViewHolder, position: Int) {
        val filterValue: Value = provider.getItem(position)
        holder.sizeCategoryText.text = filterValue.typeName

        // Preselect the first category that already has an active size
        if (selectedItem == null && filterValue.values?.any { it.active } == true) { selectedItem = position }

        // The active flag is set here, during binding. For example, with selectedItem at 2, row 2
        // becomes active and white, and every other bound row becomes inactive and black.
        if (selectedItem != position) {
            holder.sizeCategoryText.setTextColor(Color.BLACK)
            holder.sizeCategoryText.isSelected = false
            provider.getItem(position).active = false
        } else {
            holder.sizeCategoryText.setTextColor(Color.WHITE)
            holder.sizeCategoryText.isSelected = true
            provider.getItem(position).active = true
        }

        // notifyDataSetChanged rebinds every row, so the final colour and active flag of each row
        // come from selectedItem, not from the toggle above it.
        holder.sizeCategoryText.setOnClickListener {
            filterValue.active = !filterValue.active
            holder.sizeCategoryText.setTextColor(if(filterValue.active) Color.WHITE else Color.BLACK)
            selectedItem = holder.absoluteAdapterPosition
            notifyDataSetChanged()
            selectedItem?.let {
                provider.onItemClicked(provider.getItem(it))
            }
        }
    }
}
