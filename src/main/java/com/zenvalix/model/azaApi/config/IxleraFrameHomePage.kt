/*
 * Gson model for a home-page config with two optional frame sections, bestseller and recently
 * viewed.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class IxleraFrameHomePage(
    @SerializedName("bestseller")
    var bestseller: IxleraFrameData?,
    @SerializedName("recently_viewed")
    var recentlyViewed: IxleraFrameData?
)
