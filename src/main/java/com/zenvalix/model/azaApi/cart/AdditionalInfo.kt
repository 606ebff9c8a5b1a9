package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An extra notice shown with the cart.
 */
class AdditionalInfo : Serializable {
    @SerializedName("text")
    var text: List<SuperRichText>? = null
}
