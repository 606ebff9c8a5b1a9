/*
 * Holds the views of a simple product card: image, name, old and current price, wishlist heart,
 * coupon and club containers and a lowest-30 line. The views are looked up once at construction
 * and exposed as fields for the code that fills the card. The only behaviour attached here is the
 * image click, which goes to the listener passed in.
 */
package com.zenvalix.adapter.recommended

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenvalix.R
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.view.AddToWishListView

class ProductViewHolder(itemView: View, showProductClick: View.OnClickListener) :
    AzaBaseViewHolder<String>(itemView) {


    val imgProduct = itemView.findViewById<ImageView>(R.id.img_simple_product)
    val tvTitle = itemView.findViewById<TextViewB2b>(R.id.simple_product_name)
    val tvPriceOld = itemView.findViewById<TextViewB2b>(R.id.simple_product_old_price)
    val tvPrice = itemView.findViewById<TextViewB2b>(R.id.simple_product_price)

    val rootView = itemView.findViewById<View>(R.id.simple_product_root)
    val heart = itemView.findViewById<AddToWishListView>(R.id.btn_simple_product_wishlist)


    /**
     * The coupon, club and lowest-30 views are only looked up here; nothing in this class sets
     * their content or visibility.
     */
    val couponContainer = itemView.findViewById<LinearLayout>(R.id.coupon_container)
    val clubContainer = itemView.findViewById<LinearLayout>(R.id.additional_coupon)
    val couponPriceLine = itemView.findViewById<TextViewB2b>(R.id.coupon_price)
    val clubLabel = itemView.findViewById<TextViewB2b>(R.id.club_label)
    val lowest30 = itemView.findViewById<TextViewB2b>(R.id.lowest_30)


    init {
        imgProduct.setOnClickListener(showProductClick)

    }

    override fun bind(data: String) {

    }
}
