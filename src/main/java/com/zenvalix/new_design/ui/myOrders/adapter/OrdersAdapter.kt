/*
 * Feeds a RecyclerView with one row per Order, inflating NewDesignOrderItemBinding and handing all
 * row filling to OrdersViewHolder.bind. Both callbacks are forwarded unchanged to every bind, so
 * the hosting screen decides what a row tap and the details button do.
 */
package com.zenvalix.new_design.ui.myOrders.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignOrderItemBinding
import com.zenvalix.model.azaApi.orders.Order

class OrdersAdapter(private val onClick: (Order) -> Unit, private val showDetails: (Order) -> Unit) : RecyclerView.Adapter<OrdersViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged; there is no diffing, so
     * changes only show when the whole list is replaced.
     */
    var orderList: List<Order> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersViewHolder {
        val binding = NewDesignOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrdersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrdersViewHolder, position: Int) {
        holder.bind(orderList[position], onClick ,showDetails)
    }

    override fun getItemCount(): Int  = orderList.size
}
