/*
 * A cancellation reason's value and display text, plus a mutable isActive flag defaulting to
 * false.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class CancellationReason(
    @SerializedName("value")
    val value: String,

    @SerializedName("text")
    val text: String,

    var isActive: Boolean = false
)
