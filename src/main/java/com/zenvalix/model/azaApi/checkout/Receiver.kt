/*
 * Receiver name and address, joined for display.
 */
package com.zenvalix.model.azaApi.checkout

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Receiver : Serializable {
    @SerializedName("name")
    val name: String? = null

    @SerializedName("address")
    val address: String? = null

    @SerializedName("city")
    val city: String? = null

    @SerializedName("post")
    val post: String? = null

    /**
     * Puts name and address on their own lines, then post and city, e.g. "A\nB\n100 C"; a null
     * field prints as "null".
     */
    val receiverInfoText: String
        get() = String.format("%s\n%s\n%s %s", name, address, post, city)
}
