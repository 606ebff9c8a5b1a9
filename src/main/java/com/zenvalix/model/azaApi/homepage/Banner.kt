package com.zenvalix.model.azaApi.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One banner section of the home page with its slides.
 */
class Banner : Serializable {
    @SerializedName("elements")
    var elementsList: List<BannerElement> = emptyList()
}
