/*
 * Top-level notification payload: a total unread count plus notifications grouped by type.
 */
package com.zenvalix.model.azaApi.notifications

import com.google.gson.annotations.SerializedName

data class NotificationData(
    @SerializedName("allUnreadCount")
    val allUnreadCount: Int,
    @SerializedName("type")
    val type: NotificationType
)
