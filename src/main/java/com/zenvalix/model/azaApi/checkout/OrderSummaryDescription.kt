/*
 * Carries the rich-text parts of an order summary, each filled by Gson from the JSON key of the
 * same name.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

/**
 * Every field starts null and stays null when its key is absent, so callers must check each one.
 */
class OrderSummaryDescription {

    @SerializedName("title")
    var title: List<SuperRichText>? = null

    @SerializedName("description")
    var description: List<SuperRichText>? = null

    @SerializedName("descriptionFirstPart")
    var descriptionFirstPart: List<SuperRichText>? = null

    @SerializedName("descriptionLastPart")
    var descriptionLastPart: List<SuperRichText>? = null

    @SerializedName("descriptionRewardsProgram")
    var descriptionRewardsProgram: SummaryDescRewardsProgram? = null
}
