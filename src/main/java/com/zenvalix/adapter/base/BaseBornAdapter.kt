/*
 * RecyclerView adapter base over a BaseAdapterProvider: the row count is the provider's collection
 * size, and each row id is its position, so ids follow positions rather than items.
 */
package com.zenvalix.adapter.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseBornAdapter<VH : RecyclerView.ViewHolder, I : BaseAdapterProvider<*>> (val provider: I) :
    RecyclerView.Adapter<VH>() {

    override fun getItemCount(): Int {
        val collection: List<*>? = provider.collection
        return if (collection != null) collection.size else 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
