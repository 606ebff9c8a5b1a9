/*
 * Feeds a list of Slider items into a RecyclerView. Each row inflates the promo item layout, and
 * the view holder fills it and wires the click callback given to the constructor.
 */
package com.zenvalix.new_design.ui.availablePromoList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.databinding.NewDesignAvailablePromoItemBinding
import com.zenvalix.model.azaApi.product.Slider

class AvailablePromoAdapter(
    private val onClickItem: (Slider) -> Unit,
) : RecyclerView.Adapter<AvailablePromoViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged. getItemCount and
     * onBindViewHolder both read this field, so changes must come by assigning a new list.
     */
    var data: List<Slider> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AvailablePromoViewHolder {

        val binding =
            NewDesignAvailablePromoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return AvailablePromoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvailablePromoViewHolder, position: Int) {
        holder.bind(data[position], onClickItem)
    }

    override fun getItemCount() = data.size
}
