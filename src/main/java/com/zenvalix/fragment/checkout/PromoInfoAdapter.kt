/*
 * Shows promo rows in a RecyclerView and expands a row's extra info without a full rebind. Each
 * holder's click callback calls notifyItemChanged with a "toggle" payload. That routes back to the
 * three-argument onBindViewHolder, which only toggles the row. setData swaps the whole list and
 * redraws every row.
 */
package com.zenvalix.fragment.checkout

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.model.azaApi.cart.PromoInfo

class PromoInfoAdapter(var context: Context? = null, promoInfo: List<PromoInfo?>? = null
                                   ) : RecyclerView.Adapter<PromoInfoViewHolder>() {

    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of failing.
     */
    private var promoInfo = promoInfo ?: mutableListOf()

    fun setData(info: List<PromoInfo?>?) {
        promoInfo = info ?: mutableListOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoInfoViewHolder {
        return PromoInfoViewHolder(parent) {
            // The non-empty payload makes the payload-aware bind toggle this row instead of
            // rebinding it.
            notifyItemChanged(it, "toggle")
        }
    }

    override fun getItemCount(): Int {
        return promoInfo.size
    }

    override fun onBindViewHolder(holder: PromoInfoViewHolder, position: Int) {
        // An empty payload list forces the full bind branch.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: PromoInfoViewHolder, position: Int, payloads: MutableList<Any>) {
        // RecyclerView passes empty payloads for full rebinds; any non-empty payload, not only
        // "toggle", just toggles the row.
        if (payloads.size == 0) {
            holder.bind(promoInfo[position])
        } else {
            holder.toggleInfo()
        }
    }

}
