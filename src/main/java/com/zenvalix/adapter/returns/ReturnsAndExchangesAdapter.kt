/*
 * Feeds a RecyclerView with ReturnData rows built by ReturnsAndExchangesViewHolder, and passes
 * onUrlClicked to each holder. setData replaces the whole list with remove and insert notices.
 * open finds a row by orderId and posts a change whose payload is that row's own position. The
 * payload-aware onBindViewHolder compares the payload with the bound position and, on a match,
 * binds with forceOpen set.
 */
package com.zenvalix.adapter.returns

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.adapter.viewHolder.ReturnsAndExchangesViewHolder
import com.zenvalix.model.azaApi.returns.ReturnData

class ReturnsAndExchangesAdapter(val onUrlClicked: (Int, String) -> Unit) :
    RecyclerView.Adapter<ReturnsAndExchangesViewHolder>() {
    private val contentList = ArrayList<ReturnData>()

    fun setData(list: List<ReturnData>?) {
        // Removal is announced before clear so that the range uses the old size; a null list
        // leaves the adapter empty.
        notifyItemRangeRemoved(0, contentList.size)
        contentList.clear()
        if (list != null) {
            contentList.addAll(list)
            notifyItemRangeInserted(0, contentList.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnsAndExchangesViewHolder = ReturnsAndExchangesViewHolder(parent,onUrlClicked)

    override fun getItemCount(): Int = contentList.size

    override fun onBindViewHolder(holder: ReturnsAndExchangesViewHolder, position: Int) {
        contentList[position].run {
            holder.bind(this)
        }
    }

    override fun onBindViewHolder(
        holder: ReturnsAndExchangesViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when {

            payloads.size > 0 -> {
                (payloads[0] as? Int)?.let {
                    // Only the first payload is read, and only when it equals this position; every
                    // other case falls through to a full bind.
                    if (position == it) {
                        contentList[position].run {
                            holder.bind(this,true)
                        }
                        return
                    }
                }
            }
        }
        onBindViewHolder(holder,position)
    }

    // The position is passed as payload so the bound item is opened on rebind
    fun open(id:Long){
        contentList.indexOfFirst {
            it.orderId == id.toInt()
        }.apply {
            notifyItemChanged(this, this)
        }
    }
}
