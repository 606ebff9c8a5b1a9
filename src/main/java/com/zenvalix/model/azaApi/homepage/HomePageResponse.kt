/*
 * Response wrapper that exposes the parsed HomePageData through a getter. It stamps the status
 * inherited from ResponseModelBase onto that data.
 */
package com.zenvalix.model.azaApi.homepage

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class HomePageResponse(
    @SerializedName("data")
    private val _data: HomePageData? = null): ResponseModelBase(){

    /**
     * Each read copies the status onto the payload, so isCached reflects the current response
     * status.
     */
    val data: HomePageData? get() {
        _data?.status = status
        return _data
    }
}
