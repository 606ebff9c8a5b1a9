package com.zenvalix.new_design.ui.filters.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.adapter.base.SimpleAdapterProvider
import com.zenvalix.model.azaApi.productList.Value

/**
 * Shows a filter's values as toggle boxes whose look follows each Value's active flag: bold text
 * with an orange frame when active, normal text with a gray frame when not. A click updates only
 * that row's views, flips the item's flag and passes the item to provider.onItemClicked.
 * clearFilters deactivates every item in the provider's collection and rebinds all rows.
 */
class FilterValueAdapter(provider: SimpleAdapterProvider<Value>) :
    BaseBornAdapter<FilterValueAdapter.FiltersValueViewHolder, SimpleAdapterProvider<Value>>(provider) {

    inner class FiltersValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.filter_box)
        val container: ConstraintLayout = itemView.findViewById(R.id.container)
    }


    /**
     * Rows are inflated with the provider's context, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersValueViewHolder =
        FiltersValueViewHolder(
            LayoutInflater.from(provider.context)
                .inflate(R.layout.filter_text_item, parent, false)
        )


    override fun onBindViewHolder(holder: FiltersValueViewHolder, position: Int) {

        val filterValue: Value = provider.getItem(position)

        holder.tvName.text = filterValue.value

        holder.tvName.setTypeface(null, if(filterValue.active) Typeface.BOLD else Typeface.NORMAL)

        holder.container.background =
            if (filterValue.active) ContextCompat.getDrawable(holder.tvName.context, R.drawable.new_design_orange_frame_with_rounded_edges_size_background)
            else ContextCompat.getDrawable(holder.tvName.context, R.drawable.new_design_gray_frame_with_rounded_edges_size_background)

        // The views are set from the state before the flip, so they show the negation of the
        // current flag. For example, an inactive value turns bold and orange, then becomes active.
        // Only this row changes; no rebind is requested.
        holder.container.setOnClickListener {
            holder.tvName.setTypeface(null, if(!filterValue.active) Typeface.BOLD else Typeface.NORMAL)
            holder.container.background = if (filterValue.active)
                ContextCompat.getDrawable(holder.tvName.context, R.drawable.new_design_gray_frame_with_rounded_edges_size_background)
            else
                ContextCompat.getDrawable(holder.tvName.context, R.drawable.new_design_orange_frame_with_rounded_edges_size_background)

            provider.getItem(holder.absoluteAdapterPosition).active = !provider.getItem(holder.absoluteAdapterPosition).active
            // The reported value is the one bound to this row, and its flag has already been
            // flipped when it is passed on.
            provider.onItemClicked(filterValue)
        }
    }

    /**
     * Resets every item, including ones not on screen, then rebinds so each row shows the gray,
     * normal state.
     */
    fun clearFilters() {
        provider.collection.forEach { it.active = false }
        notifyDataSetChanged()
    }
}
