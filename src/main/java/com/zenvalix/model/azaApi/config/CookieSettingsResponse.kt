/*
 * Wraps the CookieSettings payload read from the JSON "data" key of a ResponseModelBase response.
 */
package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class CookieSettingsResponse(
        @SerializedName("data") val data: CookieSettings
) : ResponseModelBase()
