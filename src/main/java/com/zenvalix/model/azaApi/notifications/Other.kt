/*
 * Group of notifications outside shopping and returns, with its own id, title and unread count.
 */
package com.zenvalix.model.azaApi.notifications

import com.google.gson.annotations.SerializedName

data class Other(
    @SerializedName("id")
    val id: Int,
    @SerializedName("notifications")
    val notifications: List<Notification>,
    @SerializedName("title")
    val title: String,
    @SerializedName("unreadCount")
    val unreadCount: Int
)
