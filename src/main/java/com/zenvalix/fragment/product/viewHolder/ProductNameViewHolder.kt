/*
 * Shows the product name in a single text view, or the literal text Error when the product or its
 * name is null.
 */
package com.zenvalix.fragment.product.viewHolder

import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.model.azaApi.product.ProductDetails
import com.zenvalix.util.ui.textview.TextViewB2b

class ProductNameViewHolder(parent: ViewGroup
) : BaseProductDetailsViewHolder(parent, R.layout.view_holder_product_name) {
    val textView: TextViewB2b = itemView.findViewById(R.id.textName)

    override fun bind(data: ProductDetails?) {
        val name = data?.name ?: "Error"
        textView.text = name
    }
}
