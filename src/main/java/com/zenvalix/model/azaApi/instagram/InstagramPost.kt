/*
 * Gson-mapped Instagram post holding an id, username, image URLs and attached products; productIds
 * flattens those products into their ids.
 */
package com.zenvalix.model.azaApi.instagram

import com.zenvalix.model.azaApi.stylization.StylizationProduct
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Suppress("MemberVisibilityCanBePrivate")
class InstagramPost : Serializable {

    @SerializedName("id")
    val id: Long = 0

    @SerializedName("username")
    val username: String? = null

    @SerializedName("images")
    val imageUrls: List<ImageUrl>? = null

    @SerializedName("products")
    val products: List<StylizationProduct>? = null

    /**
     * Recomputed on every read, and yields an empty list when "products" was absent or null.
     */
    val productIds: List<Long> get() = products?.map { it.productId } ?: emptyList()
}
