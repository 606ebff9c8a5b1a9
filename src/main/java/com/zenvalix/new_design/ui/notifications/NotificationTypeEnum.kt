package com.zenvalix.new_design.ui.notifications

/**
 * The two groups of the notification history.
 */
enum class NotificationTypeEnum {
    SHOPPING_AND_RETURNS,
    OTHER
}
