/*
 * Gson-mapped PayPo information: title, info text, instruction title with its step strings, and a
 * link, all nullable.
 */
package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

/**
 * The fields are read-only and start at null, so only Gson's reflective deserialization fills them
 * in.
 */
class PayPoInfo {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("info")
    val info: String? = null

    @SerializedName("instructionTitle")
    val instructionTitle: String? = null

    @SerializedName("instructionDescription")
    val instructionDescription: List<String>? = null

    @SerializedName("link")
    val link: String? = null

}
