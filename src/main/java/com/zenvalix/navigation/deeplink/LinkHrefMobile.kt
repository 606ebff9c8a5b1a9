/*
 * Gson model for a mobile link target: a numeric type plus optional product, category and params
 * fields, Serializable so it can go into a Bundle or Intent.
 */
package com.zenvalix.navigation.deeplink

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LinkHrefMobile(
        @SerializedName("type") val type: Int,
        @SerializedName("product_id") val productId: Int?,
        @SerializedName("category_id") val categoryId: Int?,
        @SerializedName("category_name") val categoryName: String?,
        @SerializedName("params") val params: List<String>?
) : Serializable
