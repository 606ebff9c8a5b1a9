package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A kind of return (return, complaint, exchange) with its title.
 */
class ReturnKind : Serializable {
    @SerializedName("kind")
    var kind: Int = 0

    @SerializedName("title")
    var title: List<SuperRichText> = emptyList()

    @SerializedName("subtext")
    var subtext: List<SuperRichText>? = null

    /** The subtext shown for a product that has no size to exchange for. */
    @SerializedName("subtextNoSize")
    var subtextNoSize: List<SuperRichText>? = null
}
