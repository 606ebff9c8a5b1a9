/*
 * Serializable request body with the size id to replace and the size id to use instead.
 */
package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangeProductSizeRequest(
        @SerializedName("old_size_id")
        val oldSizeId: Long,
        @SerializedName("new_size_id")
        val newSizeId: Long
) : Serializable
