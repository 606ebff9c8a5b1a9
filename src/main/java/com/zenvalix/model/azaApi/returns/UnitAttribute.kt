/*
 * Gson model that holds a single label string read from JSON.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class UnitAttribute(
    @SerializedName("label")
    var label: String
)
