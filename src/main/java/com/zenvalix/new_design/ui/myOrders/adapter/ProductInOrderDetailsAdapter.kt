/*
 * Lists an order's products on a details screen, binding each OrderProduct with
 * ProductInOrderDetailsViewHolder and forwarding onClickProduct for row taps. Unlike
 * ProductInOrderAdapter, it also passes orderStatus into every bind.
 */
package com.zenvalix.new_design.ui.myOrders.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignProductsInOrderDetailsItemBinding
import com.zenvalix.model.azaApi.orders.OrderProduct

class ProductInOrderDetailsAdapter(private val onClickProduct: (OrderProduct) -> Unit) :
        RecyclerView.Adapter<ProductInOrderDetailsViewHolder>() {

    var orderProductList: List<OrderProduct> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Changing orderStatus does not call notifyDataSetChanged, so set it before orderProductList
     * if the rows should be bound with the new value.
     */
    var orderStatus: Int? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductInOrderDetailsViewHolder {
        val binding =
            NewDesignProductsInOrderDetailsItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        return ProductInOrderDetailsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductInOrderDetailsViewHolder, position: Int) {
        holder.bind(orderStatus, orderProductList[position], onClickProduct)
    }

    override fun getItemCount(): Int = orderProductList.size
}
