/*
 * Wraps ConfigData read from the JSON key data; it defaults to null and the class is Serializable.
 */
package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfigResponse(
    @SerializedName("data")
    val configData: ConfigData? = null,
): ResponseModelBase() , Serializable
