package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A reason for returning an item; kind is the kind of return it leads to (1 return, 2 and 3
 * complaint, 4 exchange).
 */
class OrderReturnReason : Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("kind")
    var kind: Int = 0
}
