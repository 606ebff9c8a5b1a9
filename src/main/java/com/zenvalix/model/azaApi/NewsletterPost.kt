/*
 * Request body for a newsletter signup, where the caller sets email and phone after construction.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

class NewsletterPost {
    @SerializedName("email")
    var email: String? = null

    @SerializedName("phone")
    var phone: String? = null

    /**
     * Fixed value, so every request is serialized with "pl_PL".
     */
    @SerializedName("locale")
    val locale = "pl_PL"

    /**
     * Always sent as true, as no caller can change it.
     */
    @SerializedName("accepted_email")
    val acceptedEmail = true
}
