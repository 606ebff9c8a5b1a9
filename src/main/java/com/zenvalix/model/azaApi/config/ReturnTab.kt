/*
 * Pairs a title with a url, both read from JSON by Gson.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class ReturnTab(
    @SerializedName("title")
    var title: String,
    @SerializedName("url")
    var url: String,
)
