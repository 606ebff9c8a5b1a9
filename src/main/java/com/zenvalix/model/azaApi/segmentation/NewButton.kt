/*
 * Serializable Gson model that pairs a button's text with its mobile link.
 */
package com.zenvalix.model.azaApi.segmentation

import com.zenvalix.model.azaApi.homepage.LinkHrefMobile
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewButton(
    @SerializedName("text")
    val text: String,
    @SerializedName("buttonUrl")
    val buttonUrl: LinkHrefMobile
) : Serializable {

}
