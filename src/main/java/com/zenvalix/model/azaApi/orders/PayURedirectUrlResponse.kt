package com.zenvalix.model.azaApi.orders

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

/**
 * Reply whose redirect address sits at the top-level "redirect_url" key rather than under "data".
 */
data class PayURedirectUrlResponse(@SerializedName("redirect_url") val redirectUrl: String) : ResponseModelBase()
