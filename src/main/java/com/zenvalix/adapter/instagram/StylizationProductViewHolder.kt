/*
 * Holds the six views of a stylization product row. They are looked up once when the holder is
 * built, so binding does not search the view tree again.
 */
package com.zenvalix.adapter.instagram

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b

class StylizationProductViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * These properties have non-null types, so the inflated layout must contain every one of these
     * ids.
     */
    var tvOldPrice: TextViewB2b = itemView.findViewById(R.id.tv_old_price_stylization_product)
    var tvPrice: TextViewB2b = itemView.findViewById(R.id.tv_price_stylization_product)
    var tvProductName: TextViewB2b = itemView.findViewById(R.id.tv_product_name)
    var omnibus: TextViewB2b = itemView.findViewById(R.id.omnibus)
    var addToCartButton: ButtonB2b = itemView.findViewById(R.id.btn_add_to_cart_stylization_product)
    var imgProduct: ImageView = itemView.findViewById(R.id.img_stylization_product)

}
