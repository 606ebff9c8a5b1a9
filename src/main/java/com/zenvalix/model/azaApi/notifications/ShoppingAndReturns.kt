/*
 * Shopping-and-returns notification group, mirroring Other's fields plus an isActive flag.
 */
package com.zenvalix.model.azaApi.notifications

import com.google.gson.annotations.SerializedName

data class ShoppingAndReturns(
    @SerializedName("id")
    val id: Int,
    @SerializedName("notifications")
    val notifications: List<Notification>,
    @SerializedName("title")
    val title: String,
    @SerializedName("unreadCount")
    val unreadCount: Int,
    val isActive: Boolean
)
