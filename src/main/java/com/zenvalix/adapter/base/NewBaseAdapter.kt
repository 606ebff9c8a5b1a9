/*
 * Adapter base like BaseBornAdapter but over a NewBaseAdapterProvider, whose collection may be
 * null; a null collection gives zero rows, and row ids equal positions.
 */
package com.zenvalix.adapter.base

import androidx.recyclerview.widget.RecyclerView

abstract class NewBaseAdapter<VH : RecyclerView.ViewHolder,
        I : NewBaseAdapterProvider<*>> (val provider: I) : RecyclerView.Adapter<VH>() {

    override fun getItemCount(): Int {
        val collection = provider.getCollection()
        return if (collection != null) collection.size else 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
