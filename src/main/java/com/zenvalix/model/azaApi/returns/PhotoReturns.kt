/*
 * Carries a single image URL, read from the imageUrl JSON key.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class PhotoReturns (
    @SerializedName("imageUrl") var imageUrl: String
)
