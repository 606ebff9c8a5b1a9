package com.zenvalix.model.azaApi.homepage

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class HomePageResponse(
    @SerializedName("data")
    private val data: HomePageData? = null): ResponseModelBase(){

    /**
     * Copies the envelope status into data so isCached can read it.
     */
    fun getData(): HomePageData? {
        data?.status = status
        return data
    }
}
