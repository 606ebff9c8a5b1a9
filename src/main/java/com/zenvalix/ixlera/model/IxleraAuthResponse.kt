/*
 * Login and refresh reply; absent JSON fields stay null, and validTo remains an unparsed string.
 */
package com.zenvalix.ixlera.model

import com.google.gson.annotations.SerializedName

data class IxleraAuthResponse(
    @SerializedName("timestamp") var timestamp: String? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("validTo") var validTo: String? = null,
    @SerializedName("message") var message: String? = null
)
