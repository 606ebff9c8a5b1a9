package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

/**
 * Body that holds a points count as an Int under "points".
 */
data class Points(@SerializedName("points") val points: Int)
