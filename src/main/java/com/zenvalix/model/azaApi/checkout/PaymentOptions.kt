package com.zenvalix.model.azaApi.checkout

import com.google.gson.annotations.SerializedName

/**
 * Lists the payment options checkout offers, plus minimum Android and iOS version numbers; every
 * field is nullable, so a missing key gives null, not false or zero.
 */
data class PaymentOptions(
    @SerializedName("payu")
    val payu: Boolean?,
    @SerializedName("ixlera")
    val ixlera: String?,
    @SerializedName("ixlera_value")
    val ixleraValue: String?,
    @SerializedName("isMobileEnabled")
    val isMobileEnabled: Boolean?,
    @SerializedName("android_version_from")
    val androidVersionFrom: Int?,
    @SerializedName("ios_version_from")
    val iosVersionFrom: Int?,
    @SerializedName("cod")
    val cod: Boolean?,
    @SerializedName("freeFrom")
    val freeFrom: Boolean?,
)
