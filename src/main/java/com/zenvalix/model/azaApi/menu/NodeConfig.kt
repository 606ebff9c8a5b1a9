/*
 * Holds an optional icon image read from the "iconImage" JSON key.
 */
package com.zenvalix.model.azaApi.menu

import com.google.gson.annotations.SerializedName

class NodeConfig : java.io.Serializable {
    @SerializedName("iconImage")
    var nodeImage: NodeImage? = null
}
