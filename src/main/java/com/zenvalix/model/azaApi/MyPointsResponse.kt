/*
 * Gson model that wraps a MyPointsData payload from the JSON "data" key, declared non-null.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class MyPointsResponse(
    @SerializedName("data")
    val data: MyPointsData
) : ResponseModelBase()
