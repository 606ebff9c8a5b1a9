/*
 * Gson model pairing an optional name with a ProductLabel read from the "label" key.
 */
package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.product.ProductLabel
import com.google.gson.annotations.SerializedName

data class IxleraFrameData(
        @field:SerializedName("name")
        var name: String?,

        @field:SerializedName("label")
        var label: ProductLabel)
