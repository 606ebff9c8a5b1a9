/*
 * ProductColor is one color variant of a product, read by Gson. prepareColors must run before
 * colorDrawable or isWhite are read, because it derives both from the hex value. toProduct turns
 * the variant into a minimal Product for navigation or display.
 */
package com.zenvalix.model.azaApi.productList

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.zenvalix.Application
import com.zenvalix.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductColor : Serializable {

    @SerializedName("id")
    var id: Long? = null
        private set

    @SerializedName("price")
    var price: Float? = null
        private set

    @SerializedName("sell_price")
    var sellPrice: Float? = null
        private set

    @SerializedName("images")
    val images: List<String> = emptyList()

    @SerializedName("color")
    var colorData: ColorData? = null
        private set

    @SerializedName("hot_deal_product")
    var hotDealInfo: HotDealInfo? = null

    /**
     * Being transient, this field is skipped by Java serialization and, by default, by Gson.
     */
    @Transient
    var colorDrawable: GradientDrawable? = null

    var isWhite: Boolean = false

    /**
     * Only the exact uppercase "#FFFFFF" sets isWhite. A null hex leaves both fields untouched. A
     * parse failure prints the error, leaves colorDrawable as it was, and still sets isWhite to
     * false.
     */
    fun prepareColors() {
        colorData?.hex?.let {
            if (it != "#FFFFFF") {
                try {
                    val color = Color.parseColor(it)
                    colorDrawable = Application.instance.resources.getDrawable(R.drawable.circle_gray_shape) as GradientDrawable
                    colorDrawable?.setColor(color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                isWhite = false
            } else {
                isWhite = true
            }
        }
    }

    fun toProduct() : Product = Product().apply {
        id= this@ProductColor.id ?: 0L
        price = this@ProductColor.price ?: 0f
        sellPrice = this@ProductColor.sellPrice ?: 0f
        // images must hold at least one entry, or this index throws.
        photoZoom = images[0]
        photoGallery = images[0]
    }

    data class ColorData(
        @SerializedName("img")
        val img: String?,
        @SerializedName("hex")
        val hex: String?
    ): Serializable
}
