/*
 * Holds the product details of a pending return line (code, color, title and optional images),
 * each read from the JSON key in its annotation.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class PendingItem(
    @SerializedName("imgs") val imgs: List<ReturnItemImg>?,
    @SerializedName("code") val code: String,
    @SerializedName("color") val color: String,
    @SerializedName("title") val title: String
) {

}
