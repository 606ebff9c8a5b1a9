/*
 * Shows up to three promo sliders in the product cart and, when there are more, a trailing more
 * button. Setting data trims the list and appends a null marker. getItemViewType turns that
 * trailing null into the ITEM_MORE type, and onCreateViewHolder picks the holder by that type.
 * onBindViewHolder then hands either the slider or the show-more callback to the holder.
 */
package com.zenvalix.new_design.ui.availablePromoByProduct

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignAvailablePromoItemProductCartBinding
import com.zenvalix.databinding.NewDesignAvailablePromoMoreItemBinding
import com.zenvalix.model.azaApi.product.Slider

/**
 * Helper to show promo list in product cart
 */
class AvailablePromoOnProductCartAdapter(
    private val onClickItem: (slider: Slider) -> Unit,
    private val onShowMore: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types reach RecyclerView as these ordinals, so getItemViewType and onCreateViewHolder
     * must compare against the same constants.
     */
    enum class AvailablePromoOnProductViewType {
        PROMO, ITEM_MORE
    }

    companion object {
        const val MAX_ITEMS = 3
    }

    var data: List<Slider?> = emptyList()
        set(value) {
            // Stores a trimmed copy rather than the caller's list; for example, five sliders
            // become the first three plus null, four rows in all.
            field = value.generateListWithLastEmptyItem()
            notifyDataSetChanged()
        }

    /**
     * Function to generate list of sliders and set the last item as empty
     * if list size is greater than [MAX_ITEMS]
     */
    private fun List<Slider?>.generateListWithLastEmptyItem(): MutableList<Slider?> {
        val list = arrayListOf<Slider?>()
        if (this.size > MAX_ITEMS) {
            list.addAll(this.take(MAX_ITEMS))
            // This null is the placeholder that getItemViewType reports as the more button.
            list.add(null)
        } else {
            list.addAll(this)
        }
        return list
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        return if (viewType == AvailablePromoOnProductViewType.ITEM_MORE.ordinal) {
            val view = NewDesignAvailablePromoMoreItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            AvailablePromoMoreButtonViewHolder(view)
        } else if (viewType == AvailablePromoOnProductViewType.PROMO.ordinal) {
            val view = NewDesignAvailablePromoItemProductCartBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            AvailablePromoOnProductCartViewHolder(view)
        } else { // promo case
            val view = NewDesignAvailablePromoItemProductCartBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            AvailablePromoOnProductCartViewHolder(view)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AvailablePromoOnProductCartViewHolder) {
            holder.bind(data[position], onClickItem)
        } else if (holder is AvailablePromoMoreButtonViewHolder) {
            holder.bind(onShowMore)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only a null at the last index counts; with five sliders lastIndex is 3, so rows 0 to 2
        // are promos and row 3 is the button.
        return if (position == data.lastIndex && data[position] == null) {
            AvailablePromoOnProductViewType.ITEM_MORE.ordinal
        } else {
            AvailablePromoOnProductViewType.PROMO.ordinal
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
