/*
 * Wraps an optional Ekomi payload from the "data" key, left null when absent.
 */
package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

class EkomiResponse(
        @SerializedName("data") val data: Ekomi? = null
) : ResponseModelBase()
