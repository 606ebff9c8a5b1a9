/*
 * Gson model grouping the homepage, search and add-to-card frame settings; a key missing from the
 * JSON leaves its field null.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class IxleraFrame(
        @field:SerializedName("homepage")
        var homepage: IxleraFrameHomePage?,

        @field:SerializedName("search")
        var search: IxleraFrameData?,

        @field:SerializedName("addToCard")
        var addToCard: IxleraFrameData?)
