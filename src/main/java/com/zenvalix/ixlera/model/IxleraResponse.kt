/*
 * Recommendation reply whose data array becomes the product list.
 */
package com.zenvalix.ixlera.model

import com.google.gson.annotations.SerializedName

data class IxleraResponse(@SerializedName("data") val products: List<IxleraProduct> = listOf())
