package com.zenvalix.model.azaApi.menu

import com.google.gson.annotations.SerializedName

/**
 * Image reference that holds a single URL. It is null when "url" is missing.
 */
class NodeImage : java.io.Serializable {
    @SerializedName("url")
    var url: String? = null
}
