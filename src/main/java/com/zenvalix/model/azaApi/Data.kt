/*
 * Holds the order resignation reasons found in a cancel-order response's data field.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("orderResignationReasons")
    val orderResignationReasons: OrderResignationReason
) : ResponseModelBase()
