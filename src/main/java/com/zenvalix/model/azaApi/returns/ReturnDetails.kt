/*
 * Gson-mapped returns payload for one order, bundling return reasons and kinds, the order's items,
 * its existing Return entries, and the info and replacement text blocks.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce the non-null Kotlin types, so any field can still be null.
 */
class ReturnDetails (

    @SerializedName("orderId")
    var orderId: Int,
    @SerializedName("isLoggedIn")
    var isLoggedIn: Boolean,

    @SerializedName("orderReturnReasons")
    var orderReturnReason: List<OrderReturnReason>,

    @SerializedName("orderReturnsReasonsKinds")
    var returnKind: List<ReturnKind>,

    @SerializedName("items")
    var items: List<ReturnItem>,

    @SerializedName("returns")
    var returns: List<Return>,

    @SerializedName("infos")
    val infos: ReturnInfos,

    @SerializedName("replacementInfo")
    val replacementInfo: ReplacementInfo

)
