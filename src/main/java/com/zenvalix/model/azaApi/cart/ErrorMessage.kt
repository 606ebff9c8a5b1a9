/*
 * Gson-mapped error text with a title and description, both nullable and mutable after parsing.
 */
package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null
)
