/*
 * Social login request body; both the token and the provider may be null.
 */
package com.zenvalix.model.azaApi.user

import com.google.gson.annotations.SerializedName

data class LoginSocial(
    @SerializedName("auth_token") val authToken: String?,
    @SerializedName("provider") val provider: String?
)
