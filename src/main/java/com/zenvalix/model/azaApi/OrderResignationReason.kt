/*
 * Gson model of an order cancellation prompt: a title, a description and the CancellationReason
 * choices to show.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class OrderResignationReason(
    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("reasons")
    val reasons: List<CancellationReason>
)
