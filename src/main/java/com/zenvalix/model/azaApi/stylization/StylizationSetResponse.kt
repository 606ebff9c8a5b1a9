/*
 * Stylization set response: Gson puts the "data" object into StylizationSetData, with
 * ResponseModelBase as the base class.
 */
package com.zenvalix.model.azaApi.stylization

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StylizationSetResponse(
        @SerializedName("data")
        var data: StylizationSetData? = null
) : ResponseModelBase(), Serializable
