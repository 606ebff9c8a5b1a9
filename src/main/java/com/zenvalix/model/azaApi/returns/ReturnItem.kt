package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An item of an order that may be returned, exchanged or complained about. The fields without a
 * serialized name hold the user's choices on the return screens.
 */
class ReturnItem : Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("productCode")
    var productCode: String = ""

    @SerializedName("sizeLabel")
    var sizeLabel: String? = null

    @SerializedName("sizeUnified")
    var sizeUnified: String? = null

    @SerializedName("isFullyUnified")
    var isFullyUnified: Boolean = false

    /** Status of each return kind for this item, keyed by the kind number. */
    @SerializedName("availableOrderReturnKinds")
    var availableOrderReturnKinds: Map<String, Int> = emptyMap()

    var returnReason: OrderReturnReason? = null

    var selectedSize: ReplaceSizes? = null

    var complaintDescription: String? = null

    var complaintErrorShown: Boolean = false

    var addImages: ArrayList<PhotoImage>? = null

    /** Number of photos added so far, used to name the next one. */
    var sizeImg: Int = 0
}
