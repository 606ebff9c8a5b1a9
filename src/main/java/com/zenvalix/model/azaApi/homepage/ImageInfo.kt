package com.zenvalix.model.azaApi.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Pixel size of a banner image, used to keep its aspect ratio.
 */
class ImageInfo : Serializable {
    @JvmField
    @SerializedName("width")
    var width: Int = 0

    @JvmField
    @SerializedName("height")
    var height: Int = 0
}
