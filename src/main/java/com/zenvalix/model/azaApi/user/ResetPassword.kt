/*
 * Password reset request body carrying only the account's email.
 */
package com.zenvalix.model.azaApi.user

import com.google.gson.annotations.SerializedName

data class ResetPassword(@SerializedName("email") val email: String)
