/*
 * Holds a nullable LoginLive payload, which Gson maps from the "data" key.
 */
package com.zenvalix.stream.model

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginLiveResponse(
        @SerializedName("data") val data: LoginLive?) : ResponseModelBase(), Serializable
