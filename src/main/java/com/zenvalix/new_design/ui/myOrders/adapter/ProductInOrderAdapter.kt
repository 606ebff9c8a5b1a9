/*
 * Backs the nested product list inside each order row, with one ProductInOrderViewHolder per
 * OrderProduct showing its image, title and size. OrdersViewHolder creates this adapter and
 * assigns orderProductList once per bind. It has no click handling of its own.
 */
package com.zenvalix.new_design.ui.myOrders.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignProductInOrderItemBinding
import com.zenvalix.model.azaApi.orders.OrderProduct

class ProductInOrderAdapter() : RecyclerView.Adapter<ProductInOrderViewHolder>() {

    /**
     * Setting the list refreshes all rows at once through notifyDataSetChanged, without comparing
     * old and new items.
     */
    var orderProductList: List<OrderProduct> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductInOrderViewHolder {
        val binding =
            NewDesignProductInOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductInOrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductInOrderViewHolder, position: Int) {
        holder.bind(orderProductList[position])
    }

    override fun getItemCount(): Int  = orderProductList.size
}
