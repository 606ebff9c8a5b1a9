/*
 * Gson response on top of ResponseModelBase, whose "data" field holds the RedirectUrl.
 */
package com.zenvalix.navigation.deeplink

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RedirectUrlResponse(
        @SerializedName("data") val redirectUrl: RedirectUrl
) : ResponseModelBase(), Serializable
