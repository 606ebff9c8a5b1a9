/*
 * Maps a hot-deal product from JSON and renders its prices into two optional TextViews.
 * setPricesToTextViews compares the regular price with newPrice: a lower newPrice is shown in the
 * sale colour with the regular price struck through beside it, and otherwise only the regular
 * price shows in the normal colour.
 */
package com.zenvalix.model.azaApi

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvalix.R
import com.zenvalix.util.helpers.PriceHelper
import com.google.gson.annotations.SerializedName

data class HotDealProduct(
        @SerializedName("id") var id: Long,
        @SerializedName("name") var name: String,
        @SerializedName("photo_zoom") var photoZoom: String,
        @SerializedName("photo_gallery") var photoGallery: String,
        @SerializedName("price") var price: Double,
        @SerializedName("new_price") var newPrice: Double
){
    fun setPricesToTextViews(old: TextView?, current: TextView?) {
        // Only a strictly lower newPrice counts as a sale; for example, price 50.0 with newPrice
        // 50.0 takes the else branch.
        if (price > newPrice) {
            current?.text = PriceHelper.getPriceText(newPrice)
            current?.setTextColor(
                ContextCompat.getColor(
                    current.context,
                    R.color.sale_price
                )
            )
            old?.text = PriceHelper.getPriceText(price)
            old?.let {
                // Takes its flags from current when present, else from old itself.
                old.paintFlags = (current?.paintFlags ?: old.paintFlags) or Paint.STRIKE_THRU_TEXT_FLAG
            }
            old?.visibility = View.VISIBLE
        } else {
            current?.text = PriceHelper.getPriceText(price)
            current?.setTextColor(
                ContextCompat.getColor(
                    current.context,
                    R.color.price
                )
            )
            // The old price view is hidden, while its text and strike-through flag are left as
            // they were.
            old?.visibility = View.GONE
        }
    }
}
