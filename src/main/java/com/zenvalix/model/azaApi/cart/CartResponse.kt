package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The cart with its bar under the data key; nullable, check before use.
 */
data class CartResponse(@SerializedName("data") val data: CartData? = null) : ResponseModelBase(), Serializable
