/*
 * Carries a resignation reason and free-text detail, which Gson writes under resignation_reason
 * and other_reason_info. It also inherits ResponseModelBase.
 */
package com.zenvalix.model

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class CancelOrderReasonRequest(
    @SerializedName("resignation_reason") val resignationReason: String,
    @SerializedName("other_reason_info") val otherReasonInfo: String
) : ResponseModelBase()
