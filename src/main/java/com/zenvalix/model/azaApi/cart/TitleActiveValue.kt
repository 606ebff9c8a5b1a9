/*
 * Generic JSON pair of a title and an active flag with a typed value.
 */
package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

data class TitleActiveValue <T>(
    @SerializedName("title")
    val title: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("value")
    val value: T
)
