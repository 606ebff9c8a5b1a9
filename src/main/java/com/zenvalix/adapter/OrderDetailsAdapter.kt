/*
 * Lists header/description pairs, one row each. setData replaces the whole list and redraws every
 * row, and each pair is destructured into a HeaderDescriptionViewHolder bind.
 */
package com.zenvalix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.adapter.viewHolder.HeaderDescriptionViewHolder

class OrderDetailsAdapter : RecyclerView.Adapter<HeaderDescriptionViewHolder>() {

    private var data = listOf<Pair<String, String>>()

    fun setData(list: List<Pair<String, String>>) {
        this.data = list
        // No diff is computed, so every row is treated as changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HeaderDescriptionViewHolder(parent)

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: HeaderDescriptionViewHolder, position: Int) {
        val (header, description) = data[position]
        holder.bind(header, description)
    }

}
