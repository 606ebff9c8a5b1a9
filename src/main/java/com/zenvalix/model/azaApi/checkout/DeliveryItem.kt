/*
 * Describes one delivery option in the checkout, filled from JSON whose keys are bound to
 * properties through Gson's SerializedName annotations. Only pickupPoint and courierRemarks are
 * mutable, so they can be set after parsing, and isCourier is computed from the carrier flags
 * rather than read from JSON.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

/**
 * courierRemarks has no SerializedName, so any JSON mapping uses the property name itself.
 */
data class DeliveryItem(
    @SerializedName("wh_company_code") val companyCode: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("price") val price: Double,
    @SerializedName("realization_time") val realizationTime: Int,
    @SerializedName("delivery_date") val deliveryDate: String?,
    @SerializedName("img") val img: String,
    @SerializedName("additional_options") val additionalOptions: AdditionalOptions,
    @SerializedName("is_post_point") val isPostPoint: Boolean,
    @SerializedName("is_inpost") val isInPost: Boolean,
    @SerializedName("is_orlen_paczka") val isOrlen: Boolean,
    @SerializedName("is_ups_point") val isUpsPoint: Boolean,
    @SerializedName("is_dpd_point") val isDpdPoint: Boolean,
    @SerializedName("is_sky_point_np") val isSkyPointNp: Boolean,
    @SerializedName("is_sky_point_ukr") val isSkyPointUkr: Boolean,
    @SerializedName("is_meest_point") val isMeestPoint: Boolean,
    @SerializedName("is_standard") val isStandard: Boolean,
    @SerializedName("sky_point_service_id") val skyPointServiceId: String?,
    @SerializedName("promotion_description") val promotionDescription: String?,
    @SerializedName("mapUrl") val mapUrl: String?,
    @SerializedName("pickupPoint") var pickupPoint: PickupPoint?,
    @SerializedName("isLastOrder") val isLastOrder: Boolean,
    @SerializedName("payment_type_id") val paymentTypeId: List<Int>?,
    @SerializedName("points_label") val pointsLabel: List<String>?,
    @SerializedName("delivery_text") val deliveryText: List<SuperRichText>?,
    @SerializedName("badge_text") val badgeText: String?,
    @SerializedName("badge_tooltip") val badgeTooltip: String?,
    var courierRemarks: String? = null
) {
    // Recomputed on every read from the current flag values, so it never goes stale.
    val isCourier: Boolean get() {
        // True only when none of these five point flags is set; the Sky Point and Meest flags are
        // not checked, so an item with only isSkyPointNp true still counts as courier.
        return !isInPost && !isPostPoint && !isUpsPoint && !isDpdPoint && !isOrlen
    }
}
