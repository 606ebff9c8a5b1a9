package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

/**
 * The size table of a product as HTML.
 */
data class SizeTableResponse(@SerializedName("data") val data: String) : ResponseModelBase()
