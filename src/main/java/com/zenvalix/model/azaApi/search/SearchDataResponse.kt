/*
 * Gson envelope whose data key holds the search result model with its product list.
 */
package com.zenvalix.model.azaApi.search

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class SearchDataResponse (
    @SerializedName("data")
    val data: SearchDataModel
) : ResponseModelBase()
