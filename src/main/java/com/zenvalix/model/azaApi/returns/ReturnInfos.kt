/*
 * Holds four optional text blocks, each a ReturnInfo that wraps a rich-text list. Gson leaves a
 * block null when its key is absent, and a block that is present may still have a null list.
 */
package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Texts shown on the return screens.
 */
class ReturnInfos : Serializable {
    @SerializedName("checkSizes")
    var checkSizes: ReturnInfo? = null

    @SerializedName("infoAboutRefunds")
    var infoAboutRefunds: ReturnInfo? = null

    @SerializedName("completeAllInformation")
    var completeAllInformation: ReturnInfo? = null

    @SerializedName("noNeedToSendProduct")
    var noNeedToSendProduct: ReturnInfo? = null

    /**
     * Must stay Serializable, because Java serialization of ReturnInfos also writes these nested
     * fields.
     */
    class ReturnInfo : Serializable {
        @SerializedName("richText")
        var richText: List<SuperRichText>? = null
    }
}
