/*
 * Gson envelope placing ReturnDetails under the data key of a ResponseModelBase response.
 */
package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

class ReturnDetailsResponse (
    @SerializedName("data")
    var data: ReturnDetails
): ResponseModelBase()
