/*
 * Shows a returns button titled from the product's returns description, and hides it when there is
 * none. Tapping it passes the stored URL and a fixed string resource to the callback; nothing
 * happens while no URL has been bound.
 */
package com.zenvalix.fragment.product.viewHolder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenvalix.R
import com.zenvalix.model.azaApi.product.ProductDetails
import com.zenvalix.util.ui.textview.TextViewB2b

class ProductReturnsBlockViewHolder(parent: ViewGroup,
                                    openUrlAction: (String, Int) -> Unit
) : BaseProductDetailsViewHolder(parent, R.layout.view_holder_product_returns_block) {

    private val viewReturns: LinearLayout = itemView.findViewById(R.id.button_returns)
    private val textReturns: TextViewB2b = itemView.findViewById(R.id.text_returns)

    private var returnsUrl: String? = null

    init {
        viewReturns.setOnClickListener {
            returnsUrl?.let { openUrlAction(it, R.string.regulations_of_e_returns) }
        }
    }

    override fun bind(data: ProductDetails?) {

        data?.returnsDescription?.let {
            viewReturns.visibility = View.VISIBLE

            textReturns.text = it.title
            // Stored for the click listener set up in init, which reads it at tap time.
            returnsUrl = it.url

        } ?: kotlin.run {
            viewReturns.visibility = View.GONE
        }
    }
}
