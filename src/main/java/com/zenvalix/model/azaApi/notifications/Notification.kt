/*
 * One notification entry as Gson reads it, with each JSON key fixed by its SerializedName
 * annotation.
 */
package com.zenvalix.model.azaApi.notifications

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality, hashing and copy cover all seven fields.
 */
data class Notification(
    @SerializedName("action")
    val action: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("created")
    val created: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("unread")
    val unread: Boolean
)
