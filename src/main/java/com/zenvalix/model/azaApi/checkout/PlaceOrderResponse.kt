/*
 * Place-order reply whose "data" key is read into PlaceOrderData, left null when the key is
 * absent.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PlaceOrderResponse : ResponseModelBase(), Serializable {
    @SerializedName("data")
    val data: PlaceOrderData? = null
}
