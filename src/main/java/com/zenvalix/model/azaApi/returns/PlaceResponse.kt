/*
 * Extends ResponseModelBase, and its data key is parsed into a ReturnPlaceResponse.
 */
package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class PlaceResponse (
    @SerializedName("data") val data : ReturnPlaceResponse
) : ResponseModelBase()
