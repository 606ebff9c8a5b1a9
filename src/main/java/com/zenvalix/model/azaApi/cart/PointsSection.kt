/*
 * Gson-mapped points section with rich-text description parts and a cap on usable points, both
 * nullable.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class PointsSection(
    @SerializedName("description")
    var description: List<SuperRichText>?,
    @SerializedName("maxUsePoints")
    var maxUsePoints: Int?
) {
    // Sections with a missing description or point limit never compare equal.
    override fun equals(other: Any?): Boolean {
        // For example, two sections with equal descriptions and maxUsePoints 5 match, but a
        // section whose maxUsePoints is null is not equal even to itself.
        return if (other is PointsSection) {
            description?.equals(other.description) == true &&
                maxUsePoints?.equals(other.maxUsePoints) == true
        } else {
            // Any other type falls back to identity comparison, which is false here.
            super.equals(other)
        }
    }
}
