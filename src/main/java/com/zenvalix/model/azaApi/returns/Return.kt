/*
 * Gson-mapped return on an order, with its items split into toKeepItems and toSendItems lists.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

/**
 * Only returnItems is typed nullable, so readers must handle an absent orderReturnItems key.
 */
class Return (
    @SerializedName("id")
    var id : Int,
    @SerializedName("returnId")
    var returnId: String,
    @SerializedName("whMethod")
    var whMethod: String,
    @SerializedName("canBeCancel")
    var canBeCancel: Boolean,
    @SerializedName("toKeepItems")
    var toKeepItems: List<ReturnItem>,
    @SerializedName("toSendItems")
    var toSendItems: List<ReturnItem>,
    @SerializedName("orderReturnItems")
    var returnItems: List<ReturnItem>?

)
