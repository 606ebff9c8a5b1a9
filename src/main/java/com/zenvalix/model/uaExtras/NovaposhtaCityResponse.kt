/*
 * Gson reads a settlement search reply into data, a nullable list of groups, on top of
 * ResponseModelBase.
 */
package com.zenvalix.model.uaExtras

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class NovaposhtaCityResponse(
   @SerializedName("data")
   var data: List<NovaposhtaCityData>? = null
) : ResponseModelBase()
