/*
 * Holds a PayU transaction id and redirect URL parsed by Gson, exposed through read-only getters
 * and Java-serializable.
 */
package com.zenvalix.model.azaApi.checkout

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PayU : Serializable {

    @SerializedName("transaction_id")
    private var transaction_id: String? = null

    @SerializedName("redirect_url")
    private var redirect_url: String? = null

    fun getTransaction_id(): String? {
        return transaction_id
    }

    fun getRedirect_url(): String? {
        return redirect_url
    }
}
