package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin null checks; a missing longTitle arrives as null.
 */
data class MoneyBack(
    @SerializedName("longTitle")
    val longTitle: List<SuperRichText>
)
