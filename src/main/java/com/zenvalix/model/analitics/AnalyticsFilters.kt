/*
 * Filter choices mapped to JSON by Gson; each SerializedName matches its property name, and keys
 * absent from the JSON leave the property null.
 */
package com.zenvalix.model.analitics

import com.google.gson.annotations.SerializedName

class AnalyticsFilters {

    @SerializedName("categoryPath")
    var categoryPath: String? = null

    @SerializedName("filter_category")
    var filter_category: String? = null

    @SerializedName("filter_color")
    var filter_color: String? = null

    @SerializedName("filter_sizes")
    var filter_sizes: String? = null

    @SerializedName("filter_price")
    var filter_price: String? = null

    @SerializedName("filter_other")
    var filter_other: String? = null
}
