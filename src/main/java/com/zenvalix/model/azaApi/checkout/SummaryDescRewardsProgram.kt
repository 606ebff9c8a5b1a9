/*
 * Rich-text blocks of a rewards-program description, one list per JSON key; each list stays null
 * when its key is absent.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

class SummaryDescRewardsProgram {
    @SerializedName("information") var information: List<SuperRichText>? = null
    @SerializedName("price") var price: List<SuperRichText>? = null
    @SerializedName("points") var points: List<SuperRichText>? = null
    @SerializedName("text") var text: List<SuperRichText>? = null
}
