package com.zenvalix.model.azaApi.search

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

/**
 * Reply that carries the matched categories as SearchData under "data".
 */
data class SearchResponse(@SerializedName("data") val data: SearchData) : ResponseModelBase()
