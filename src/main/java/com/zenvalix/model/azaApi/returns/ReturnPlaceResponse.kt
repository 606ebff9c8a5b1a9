/*
 * Holds the return's numeric id, its order_return_id string and a token. Keys missing from the
 * JSON keep their zero or blank defaults.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The return the server created.
 */
class ReturnPlaceResponse : Serializable {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("order_return_id")
    var returnId: String = ""

    @SerializedName("token")
    var token: String = ""
}
