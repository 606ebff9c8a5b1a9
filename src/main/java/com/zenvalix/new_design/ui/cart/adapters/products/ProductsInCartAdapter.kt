/*
 * Lists cart items with ProductInCartItemViewHolder. Each row's callbacks are wrapped so that they
 * pass the item and its bound position, while checkbox events pass through unchanged.
 */
package com.zenvalix.new_design.ui.cart.adapters.products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignProductInCartListItemBinding
import com.zenvalix.model.azaApi.cart.CartItem

class ProductsInCartAdapter(
    private val onClickRemove: (data: CartItem, position: Int) -> Unit,
    private val onClickAdd: (data: CartItem, position: Int) -> Unit,
    private val onClickMenu: (data: CartItem, position: Int) -> Unit,
    private val onClickItem: (data: CartItem, position: Int) -> Unit,
    private val onChangeSize: (data: CartItem, position: Int) -> Unit,
    private val onCheckboxClicked: (data: CartItem, isCheck: Boolean) -> Unit
) : RecyclerView.Adapter<ProductInCartItemViewHolder>() {

    /**
     * Assigning a new list redraws every row.
     */
    var cartItem: List<CartItem> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductInCartItemViewHolder {
        val binding = NewDesignProductInCartListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductInCartItemViewHolder(binding)
    }

    override fun getItemCount(): Int = cartItem.size

    /**
     * The item and position are captured when the row is bound. Its callbacks report that position
     * until the row is bound again.
     */
    override fun onBindViewHolder(holder: ProductInCartItemViewHolder, position: Int) {
        val currentCartItem = cartItem[position]
        holder.bind(currentCartItem, { onClickRemove.invoke(currentCartItem, position) },
            { onClickAdd.invoke(currentCartItem, position) },
            { onClickMenu.invoke(currentCartItem, position) },
            { onClickItem.invoke(currentCartItem, position) },
            { onChangeSize.invoke(currentCartItem, position) },
            onCheckboxClicked
        )
    }

    /**
     * Marks rows from position onward as changed, so they rebind and capture their current
     * positions again.
     */
    fun updatePosition(position: Int) {
        notifyItemRangeChanged(position, cartItem.size)
    }

}
