/*
 * Holds the app-wide settings read from a JSON payload: update and version flags, delivery and
 * store settings, rewards program data and price labels. Gson maps each JSON key to its property
 * through @SerializedName, and nested sections such as orders, payu and the coupon come from their
 * own types.
 */
package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.product.NewPromoCoupon
import com.zenvalix.model.azaApi.product.ProductLabel
import com.google.gson.annotations.SerializedName

/**
 * Property names do not always match their JSON keys: shopApplicationVersion reads
 * android_application_version, showOldLoyal reads show_rewards_program_old_member_modal, and
 * lowestTemp reads lowest_price_tmp. Only lowestPriceTooltipTmp is declared nullable.
 */
data class Config(
    @SerializedName("application_force_update")
    var applicationForceUpdate: Boolean,
    @SerializedName("android_application_version")
    var shopApplicationVersion: Int,
    @SerializedName("free_delivery_from")
    var freeDeliveryFrom: Int,
    @SerializedName("ios_application_version")
    var iosApplicationVersion: Int,
    @SerializedName("orders")
    var orders: Orders,
    @SerializedName("payu")
    var payu: Payu,
    @SerializedName("rewardsProgram")
    var rewardsProgram: RewardsProgram,
    @SerializedName("social_auth")
    var socialAuth: SocialAuth,
    @SerializedName("store_url")
    var storeUrl: String,
    @SerializedName("is_size_unification_enabled")
    var isUnificationEnabled: Boolean,
    @SerializedName("show_rewards_program_old_member_modal")
    var showOldLoyal: Boolean,
    @SerializedName("is_steam_mobile_enabled")
    var isSteamMobileEnabled: Boolean,
    @SerializedName("rewards_program_coupon_tmp")
    val coupon: NewPromoCoupon,
    @SerializedName("lowest_price_tmp")
    val lowestTemp: List<SuperRichText>,
    @SerializedName("lowest_price_tooltip_tmp")
    var lowestPriceTooltipTmp: String?,
    @SerializedName("ixlera_frame")
    var ixleraFrame: IxleraFrame,
    @SerializedName("omnibus_flag")
    var omnibusFlag: List<ProductLabel>,
)
