/*
 * Gson model of a rich-text title and description; its fields are mutable, and it is not
 * Serializable.
 */
package com.zenvalix.model.azaApi.segmentation

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class RewardsProgramCode(
    @SerializedName("title")
    var title: List<SuperRichText>,
    @SerializedName("description")
    var description: List<SuperRichText>
) {

}
