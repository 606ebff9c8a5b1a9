/*
 * Plain data holder for a new password and its repeated entry.
 */
package com.zenvalix.model.azaApi

data class ResetPasswordRequest(
    var password: String,
    var password_repeat: String,
)
