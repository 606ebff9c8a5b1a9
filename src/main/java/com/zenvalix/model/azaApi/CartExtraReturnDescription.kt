/*
 * Holds the title, rich-text description and named link of an extra cart return description; Gson
 * sets the fields by reflection, while the private setters keep other code read-only.
 */
package com.zenvalix.model.azaApi

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

class CartExtraReturnDescription {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("description")
    var description: List<SuperRichText>? = null
        private set

    @SerializedName("link")
    var link: String? = null
        private set

    @SerializedName("linkName")
    var linkName: String? = null
        private set

}
