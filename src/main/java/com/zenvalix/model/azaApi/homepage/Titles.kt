package com.zenvalix.model.azaApi.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A title and subtitle pair read by Gson. Either is null when the JSON leaves it out.
 */
class Titles : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null
}
