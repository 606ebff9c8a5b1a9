/*
 * Gson model that wraps a HotDealModel payload read from the JSON "data" key, on top of
 * ResponseModelBase.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class HotDealResponse(
    @SerializedName("data")
    var data: HotDealModel
) : ResponseModelBase()
