/*
 * Request body that sends one email address under the "email" key.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class EditionLinkRequest(@SerializedName("email") val email: String)
