/*
 * Password change request body, sending the new and old password together.
 */
package com.zenvalix.model.azaApi.user

import com.google.gson.annotations.SerializedName

data class PasswordToEdit(
    @SerializedName("new_password") val newPassword: String,
    @SerializedName("old_password") val oldPassword: String
)
