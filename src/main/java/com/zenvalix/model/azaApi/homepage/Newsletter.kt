package com.zenvalix.model.azaApi.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The newsletter row of the home page; it shows only with a button name.
 */
class Newsletter : Serializable {
    @SerializedName("buttonName")
    var buttonName: String? = null
}
