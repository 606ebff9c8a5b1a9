/*
 * Response wrapper that adds a nullable PayPoInfo payload under the "data" key to
 * ResponseModelBase.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

class PayPoInfoResponse(@SerializedName("data")
                        val data: PayPoInfo? = null) : ResponseModelBase()
