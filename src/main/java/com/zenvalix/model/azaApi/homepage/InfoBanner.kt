package com.zenvalix.model.azaApi.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A one-line notice on the home page with a "more" link.
 */
class InfoBanner : Serializable {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("textColor")
    var textColor: String? = null

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null
}
