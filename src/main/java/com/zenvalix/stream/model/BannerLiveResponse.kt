/*
 * A Gson response wrapper whose nullable data field, read from the "data" key, holds a BarBanner.
 */
package com.zenvalix.stream.model

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BannerLiveResponse (
    @SerializedName("data")
    val data: BarBanner?
): ResponseModelBase(), Serializable
