/*
 * Carries an email address and its password, which Gson writes as email and password_email.
 */
package com.zenvalix.model.azaApi.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmailToEdit(
    @SerializedName("email")
    val email: String,
    @SerializedName("password_email")
    val password: String
): Serializable {
}
