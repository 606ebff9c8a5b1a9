/*
 * Fills one order row with a short day-and-month date, an optional month heading, price, id,
 * rich-text status and a nested list of the order's products. The row at adapter position 0 starts
 * expanded and is labelled as the last order. Other rows start collapsed and show a month heading
 * only when the order has isFirst set. The chevron flips between expanded and collapsed by reading
 * the nested list's visibility, and every bind resets that state, so a recycled row returns to the
 * default for its position.
 */
package com.zenvalix.new_design.ui.myOrders.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignOrderItemBinding
import com.zenvalix.model.azaApi.orders.Order
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.util.helpers.PolishTextHelper
import com.zenvalix.util.helpers.PriceHelper
import java.text.SimpleDateFormat
import java.util.Locale

class OrdersViewHolder(private val binding: NewDesignOrderItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(order: Order, onClick: (Order) -> Unit, showDetails: (Order) -> Unit) {

        // Day, month and year are formatted separately from createdDate in the default locale; the
        // month, for example "03", becomes 3 through toInt and is passed to PolishTextHelper for
        // the month name.
        val day = SimpleDateFormat("dd", Locale.getDefault()).format(order.createdDate)
        val month = SimpleDateFormat("MM", Locale.getDefault()).format(order.createdDate)
        val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(order.createdDate)

        binding.dateValue.text = String.format(
            "%s %s",
            day,
            PolishTextHelper.getMonthShortText(binding.root.context, month.toInt())
        )

        // Hidden first so that a recycled row which showed a heading for an earlier order does not
        // keep it.
        binding.orderMonth.visibility = View.GONE

        // Only the first row gets the last-order label and starts expanded with the up arrow; all
        // other rows start collapsed with the down arrow.
        if (position == 0) {
            binding.orderMonth.visibility = View.VISIBLE
            binding.orderMonth.setText(R.string.last_order)

            binding.productInOrderRecyclerView.visibility = View.VISIBLE
            binding.showDetailsButton.visibility = View.VISIBLE
            binding.chevron.setImageResource(R.drawable.ic_arrow_up_grey)
        } else {
            binding.productInOrderRecyclerView.visibility = View.GONE
            binding.showDetailsButton.visibility = View.GONE
            binding.chevron.setImageResource(R.drawable.arrow_down_bold_gray)

            // isFirst decides where a month heading appears among later orders; the heading text
            // is built from the month number and the four-digit year.
            if (order.isFirst) {
                binding.orderMonth.visibility = View.VISIBLE
                binding.orderMonth.text =
                    PolishTextHelper.getMonthText(binding.root.context, month.toInt(), year)
            }
        }


        // A zero total or zero id is shown as blank text rather than as 0; the else branches also
        // clear any value left by the previous order in a recycled row.
        if (order.totalPrice != 0f) {
            binding.price.text = PriceHelper.getPriceText(order.totalPrice)
        } else {
            binding.price.text = ""
        }

        if (order.id != 0L) {
            binding.orderIdValue.text = order.id.toString()
        } else {
            binding.orderIdValue.text = ""
        }

        // Status is rendered only when statusName is present, and it goes through
        // NewDesignFormattedRichText rather than being set as plain text.
        order.statusName?.let {
            NewDesignFormattedRichText.applyToTextView(it, binding.statusValue)
        }

        // The order is stored under the R.id.order_view key, while the plain tag holds the
        // resource id R.id.order_details_receiver_info; these are separate slots, so neither
        // overwrites the other.
        binding.root.setTag(R.id.order_view, order)
        binding.root.tag = R.id.order_details_receiver_info

        binding.root.setOnClickListener {
            onClick(order)
        }

        // A new ProductInOrderAdapter is built on each bind, and a null product list is treated as
        // empty, so the nested list then shows no rows.
        val productInOrderAdapter = ProductInOrderAdapter()
        productInOrderAdapter.orderProductList = order.orderProductList ?: emptyList()

        binding.productInOrderRecyclerView.adapter = productInOrderAdapter

        binding.showDetailsButton.setOnClickListener {
            showDetails(order)
        }

        // The nested list's visibility is the only toggle state; the details button and the
        // chevron icon are switched to match it.
        binding.chevron.setOnClickListener {
            if (binding.productInOrderRecyclerView.isVisible) {
                binding.productInOrderRecyclerView.visibility = View.GONE
                binding.showDetailsButton.visibility = View.GONE
                binding.chevron.setImageResource(R.drawable.arrow_down_bold_gray)
            } else {
                binding.productInOrderRecyclerView.visibility = View.VISIBLE
                binding.showDetailsButton.visibility = View.VISIBLE
                binding.chevron.setImageResource(R.drawable.ic_arrow_up_grey)
            }
        }
    }
}
