package com.zenvalix.model.azaApi.productList

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One choice of a listing filter. active is the selection state; a size group keeps its sizes in
 * values.
 */
class Value(
    @SerializedName("id")
    var id: String,
    @SerializedName("value")
    var value: String,
    @SerializedName("type")
    var type: String?,
    @SerializedName("type_name")
    var typeName: String?,
    @SerializedName("active")
    var active: Boolean
) : Serializable {

    @SerializedName("values")
    var values: List<Value>? = null
}
