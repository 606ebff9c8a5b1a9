package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A photo attached to a returned item.
 */
class ReturnItemImg : Serializable {
    @SerializedName("url")
    var url: String? = null
}
