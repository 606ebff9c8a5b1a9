/*
 * Serializable alert data with an optional title, rich-text description and icon; every field
 * defaults to null.
 */
package com.zenvalix.adapter.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import java.io.Serializable

data class DeliveryBeforeHolidayAlert(
    val title: String? = null,
    val description: List<SuperRichText>? = null,
    val icon: String? = null
) : Serializable
