package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A coupon the user may apply to the cart; isChecked is the local selection.
 */
class CouponAvailable : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("text")
    var text: List<SuperRichText> = emptyList()

    @SerializedName("sliders")
    var sliders: List<Slider> = emptyList()

    var isChecked: Boolean = false
}
