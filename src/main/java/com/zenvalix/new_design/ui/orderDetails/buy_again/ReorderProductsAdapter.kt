/*
 * Adapts a list of ReorderItem to ReorderItemViewHolder rows. Each bind wraps the outer callbacks
 * with the item and its position at bind time. Every row action ends with notifyItemChanged on
 * that position, so the holder redraws from the item it just changed.
 */
package com.zenvalix.new_design.ui.orderDetails.buy_again

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignProductInCartListItemBinding
import com.zenvalix.model.azaApi.orders.ReorderItem

class ReorderProductsAdapter(
    private val onClickItem: (cartItem: ReorderItem, position: Int) -> Unit,
    private val onChangeSize: (cartItem: ReorderItem, position: Int) -> Unit
) : RecyclerView.Adapter<ReorderItemViewHolder>() {

    /**
     * Assigning a new list redraws every row. Changing an item inside the list does not, so
     * per-item edits depend on the notify calls made in onBindViewHolder.
     */
    var cartItem = listOf<ReorderItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReorderItemViewHolder {
        val binding = NewDesignProductInCartListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReorderItemViewHolder(binding)
    }

    override fun getItemCount(): Int = cartItem.size

    override fun onBindViewHolder(holder: ReorderItemViewHolder, position: Int) {
        // The lambdas keep this position. Assigning a new list rebinds all rows, which gives each
        // one its current position again.
        val item = cartItem[position]

        holder.bind(
            item,
            onClickItem = {
                onClickItem(item, position)
                notifyItemChanged(position)
            },
            refreshItem = {
                notifyItemChanged(position)
            },
            onChangeSize = {
                onChangeSize(item, position)
                notifyItemChanged(position)
            }
        )
    }
}
