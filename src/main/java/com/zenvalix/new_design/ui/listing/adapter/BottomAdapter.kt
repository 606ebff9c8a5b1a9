/*
 * Shows a row of product labels, rendering every item either as a top promo label or as a bottom
 * label, depending on the isTop flag fixed at construction.
 */
package com.zenvalix.new_design.ui.listing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignListingProductItemNewestLabelBinding
import com.zenvalix.databinding.NewDesignListingProductItemPromoLabelBinding
import com.zenvalix.model.azaApi.product.ProductLabel

class BottomAdapter(
    private val isTop: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list redraws every row with no diffing, so replace the whole list to update
     * it.
     */
    var data = listOf<ProductLabel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val promoLabelBinding = NewDesignListingProductItemPromoLabelBinding.inflate(inflater, parent,false)

        val labelBinding = NewDesignListingProductItemNewestLabelBinding.inflate(inflater, parent, false)

        // isTop picks the holder type for all rows; without getItemViewType, one adapter never
        // mixes both kinds.
        return if(isTop) ProductListingItemViewHolder.TopLabelViewHolder(promoLabelBinding) else BottomLabelViewHolder(labelBinding)
    }

    override fun getItemCount() = data.size

    /**
     * The safe casts mean exactly one bind call runs, matching whichever holder onCreateViewHolder
     * built.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        (holder as? ProductListingItemViewHolder.TopLabelViewHolder)?.bind(item)
        (holder as? BottomLabelViewHolder)?.bind(item)
    }
}
