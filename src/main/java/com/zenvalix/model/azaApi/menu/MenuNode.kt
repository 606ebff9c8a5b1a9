package com.zenvalix.model.azaApi.menu

import com.zenvalix.model.azaApi.homepage.LinkHrefMobile
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of the categories menu, with its own entries under submenu.
 */
class MenuNode : Serializable {
    @SerializedName("label")
    var label: String? = null

    @SerializedName("link")
    var link: LinkHrefMobile? = null

    @SerializedName("config")
    var config: NodeConfig? = null

    @SerializedName("submenu")
    var submenu: List<MenuNode>? = null
}
