/*
 * Gson response wrapping UPS points, with the list defaulting to empty when constructed directly.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class UpsPointsList(
    @SerializedName("points")
    val postPoints: List<UpsPoint>? = ArrayList()
) : ResponseModelBase()
