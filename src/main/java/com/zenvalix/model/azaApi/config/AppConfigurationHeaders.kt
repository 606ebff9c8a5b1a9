package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

/**
 * The JSON the server sends in the App-Configuration header of GET replies.
 */
data class AppConfigurationHeaders(
    @SerializedName("maintenance_break") val maintenanceBreak: Boolean = false,
    @SerializedName("ixlera_disable") val ixleraDisable: Boolean = false
)
