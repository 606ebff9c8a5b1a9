/*
 * Wraps the single hot deal found under the hot_deals key.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class HotDealModel(
        @SerializedName("hot_deals")
        var hotDeal: HotDeal
)
