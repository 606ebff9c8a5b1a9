/*
 * Three optional rich-text parts of a coupon summary; with no defaults, Gson leaves a missing key
 * null.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class CouponSumInfo(

        @SerializedName("title")
        val title: SuperRichText?,
        @SerializedName("value")
        val value: SuperRichText?,
        @SerializedName("description")
        val description: SuperRichText?
)
