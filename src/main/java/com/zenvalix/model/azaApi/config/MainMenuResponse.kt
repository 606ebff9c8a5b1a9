/*
 * Wraps optional MainMenuData from the "data" key and is itself Serializable, like MainMenuData.
 */
package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MainMenuResponse(
        @SerializedName("data") val data: MainMenuData? = null
) : ResponseModelBase(), Serializable
