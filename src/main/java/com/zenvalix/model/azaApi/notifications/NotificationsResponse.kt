/*
 * Response wrapper extending ResponseModelBase, carrying the notification payload under the "data"
 * key.
 */
package com.zenvalix.model.azaApi.notifications

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @SerializedName("data")
    val data: NotificationData
): ResponseModelBase()
