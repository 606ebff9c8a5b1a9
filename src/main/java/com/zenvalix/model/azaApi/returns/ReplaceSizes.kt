/*
 * Gson-mapped record of one product size with its labels, ids and a total; unifiedSize alone is
 * typed nullable.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class ReplaceSizes (
    @SerializedName("size_label_unified")
    var unifiedSize: String?,
    @SerializedName("size_label")
    var sizeLabel: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("product_id")
    var productId: Int,
    @SerializedName("total")
    var total: Int,
    @SerializedName("size")
    var size : String
)
