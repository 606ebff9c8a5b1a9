/*
 * Shows the product's promotion text and an optional second line. The second line is hidden when
 * that text is missing.
 */
package com.zenvalix.fragment.product.viewHolder

import android.view.View
import android.view.ViewGroup

import com.zenvalix.R
import com.zenvalix.model.azaApi.product.ProductDetails
import com.zenvalix.util.ui.textview.TextViewB2b

class NewProductPromoBlockViewHolder(parent: ViewGroup) : BaseProductDetailsViewHolder(parent, R.layout.view_holder_product_promo_block) {

    val textPromoDescription: TextViewB2b = itemView.findViewById(R.id.text_promo)
    val textAdditionalDescription: TextViewB2b = itemView.findViewById(R.id.text_additional)

    override fun bind(data: ProductDetails?) {
        // A null product clears the main promotion text.
        textPromoDescription.text = data?.promotion

        // Visibility is set in both branches so a reused holder never keeps the previous product's
        // extra line.
        data?.additional_promotion_text?.let {
            textAdditionalDescription.text = it
            textAdditionalDescription.visibility = View.VISIBLE
        } ?: run {
            textAdditionalDescription.visibility = View.GONE
        }
    }

}
