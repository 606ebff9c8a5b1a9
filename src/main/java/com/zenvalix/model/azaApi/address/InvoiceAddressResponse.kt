/*
 * Gson-mapped API response that carries an invoice address under the "data" key and extends
 * ResponseModelBase.
 */
package com.zenvalix.model.azaApi.address

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class InvoiceAddressResponse(
    @SerializedName("data")
    val data: InvoiceAddress? = null
) : ResponseModelBase()
