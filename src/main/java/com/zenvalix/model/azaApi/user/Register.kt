/*
 * Registration request body; the password is nullable, unlike name and email, and the agreements
 * travel alongside.
 */
package com.zenvalix.model.azaApi.user

import com.zenvalix.model.azaApi.config.AgreementItem
import com.google.gson.annotations.SerializedName

data class Register(
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String?,
    @SerializedName("agreements") val agreements: List<AgreementItem>
)
