package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A photo attached to a review.
 */
class Img : Serializable {
    @SerializedName("url")
    var url: String? = null
}
