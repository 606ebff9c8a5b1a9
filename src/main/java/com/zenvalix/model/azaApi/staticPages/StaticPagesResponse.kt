package com.zenvalix.model.azaApi.staticPages

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

/**
 * Reply that carries a single StaticPage, with its title and content, under "data".
 */
data class StaticPagesResponse(@SerializedName("data") val data: StaticPage) : ResponseModelBase()
