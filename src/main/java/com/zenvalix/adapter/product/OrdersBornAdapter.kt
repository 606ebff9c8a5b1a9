/*
 * Shows a list of orders as cards. Each card is filled from the order the provider returns for its
 * position, covering the date, month header, price, product count, number and status.
 * onCreateViewHolder inflates the order layout with the provider's context. onBindViewHolder
 * stores the bound order on the card under the order_view key, so the adapter's own onClick can
 * read it back and pass it to the provider's onOrderClicked. Missing values (null date, zero
 * price, zero id, empty list or status) leave the text empty.
 */
package com.zenvalix.adapter.product

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.azaApi.orders.Order
import com.zenvalix.util.helpers.PolishTextHelper
import com.zenvalix.util.helpers.PriceHelper
import java.text.SimpleDateFormat
import java.util.Locale

class OrdersBornAdapter(provider: OrdersAdapterProvider) :
    BaseBornAdapter<OrdersBornAdapter.OrdersViewHolder, OrdersAdapterProvider>(provider), View.OnClickListener {

    /**
     * Only clicks on the card view are handled; the order comes from the keyed tag set in
     * onBindViewHolder, so the cast relies on that tag holding an Order.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.order_view -> {
                val order = v.getTag(R.id.order_view) as Order
                provider.onOrderClicked(order)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersViewHolder {
        return OrdersViewHolder(
            LayoutInflater.from(
                provider.context).inflate(R.layout.order, parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: OrdersViewHolder, position: Int) {
        val order = provider.getItem(position)

        // Each pattern formats the same date separately; "MM" yields a two-digit string such as
        // "03", which toInt turns into 3 for the month lookups.
        if (order.createdDate != null) {
            val day: String = SimpleDateFormat("dd", Locale.getDefault()).format(order.createdDate)
            val month: String = SimpleDateFormat("MM", Locale.getDefault()).format(order.createdDate)
            val year: String = SimpleDateFormat("yyyy", Locale.getDefault()).format(order.createdDate)
            val monthValue: Int = month.toInt()
            val monthShortText: String = PolishTextHelper.getMonthShortText(holder.date.context, monthValue)
            holder.date.text = String.format("%s %s", day, monthShortText)
            // Holders are reused, so the header is hidden first and shown again only when this row
            // needs it: row 0 always gets the last-order label, and later rows show month and year
            // only when the order is flagged isFirst.
            holder.month.visibility = View.GONE
            if (position == 0) {
                holder.month.visibility = View.VISIBLE
                holder.month.setText(R.string.last_order)
            } else {
                if (order.isFirst) {
                    holder.month.visibility = View.VISIBLE
                    holder.month.text = PolishTextHelper.getMonthText(
                        holder.date.context, month.toInt(),
                        year
                    )
                }
            }
        } else {
            holder.date.text = ""
            holder.month.visibility = View.GONE
        }
        if (order.totalPrice != 0f) {
            holder.price.text = PriceHelper.getPriceText(order.totalPrice)
        } else {
            holder.price.text = ""
        }
        // A null or empty product list counts as zero, so the quantity text is left empty.
        if (order.orderProductList?.size ?: 0 != 0) {
            holder.quantity.text = String.format(
                Locale.getDefault(),
                "%s %d",provider.productAmountText,order.orderProductList?.size
            )
        } else {
            holder.quantity.text = ""
        }
        // An id of 0 is treated as absent and leaves the number blank.
        if (order.id != 0L) {
            holder.number.text = String.format(
                Locale.getDefault(), "%s: %d",provider.orderNumberText, order.id)
        } else {
            holder.number.text = ""
        }
        if (order.orderStatus != null && order.orderStatus.isNotEmpty()) {
            holder.status.text = String.format("%s: %s",provider.statusText, order.orderStatus)
        } else {
            holder.status.text = ""
        }
        // The keyed tag under order_view is separate from the plain tag set on the next line, so
        // both values stay on the view and onClick still finds the order.
        holder.orderView.setTag(R.id.order_view, order)
        holder.orderView.tag = R.id.order_details_receiver_info
        holder.orderView.setOnClickListener(this)
    }


    /**
     * Looks up each card view once when the holder is created, so binding only sets text and
     * visibility.
     */
    inner class OrdersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderView = itemView.findViewById<View>(R.id.order_view)
        val date = itemView.findViewById<View>(R.id.tv_order_date) as TextView
        val number = itemView.findViewById<View>(R.id.tv_order_number) as TextView
        val price = itemView.findViewById<View>(R.id.order_card_total_price) as TextView
        val quantity = itemView.findViewById<View>(R.id.tv_order_product_quantity) as TextView
        val status = itemView.findViewById<View>(R.id.order_status) as TextView
        val month = itemView.findViewById<View>(R.id.order_month) as TextView

    }
}
