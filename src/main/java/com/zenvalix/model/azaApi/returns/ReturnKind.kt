package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.config.RichText
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A kind of return (return, complaint, exchange) with its title.
 */
class ReturnKind : Serializable {
    @SerializedName("kind")
    var kind: Int = 0

    @SerializedName("title")
    var title: List<RichText> = emptyList()

    @SerializedName("subtext")
    var subtext: List<RichText>? = null
}
