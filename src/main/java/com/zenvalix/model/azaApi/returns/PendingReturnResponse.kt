/*
 * Top of the chain: data holds the pending return, which nests order return, items, sizes and
 * products.
 */
package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class PendingReturnResponse(
    @SerializedName("data") val data : PendingReturn
) : ResponseModelBase()
