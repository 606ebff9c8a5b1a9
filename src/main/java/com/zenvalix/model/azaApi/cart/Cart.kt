/*
 * Gson-read cart response holding totals, items, coupon and promotion data, addresses, and
 * delivery and payment sections. Gson sets fields by reflection, so the private setters do not
 * stop JSON parsing, but app code can only read them. Only shippingDescription, pointsSection,
 * deliveryBeforeHolidayAlert and fastDeliveryAlert stay writable. A field without SerializedName
 * maps to the JSON key spelled exactly like its property name.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.adapter.cart.DeliveryBeforeHolidayAlert
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.CartExtraReturnDescription
import com.zenvalix.model.azaApi.address.InvoiceAddress
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.CouponAvailable
import com.zenvalix.model.azaApi.product.DescriptionLink
import com.zenvalix.model.azaApi.product.Slider
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of a Cart succeeds only if every non-null field's type is itself
 * Serializable.
 */
class Cart : Serializable {

    var additionalInfo: List<AdditionalInfo>? = null
        private set

    @SerializedName("shipping_description")
    var shippingDescription: DescriptionLink? = null

    /**
     * Numeric fields start at 0.0, so a response missing the key gives zero rather than null.
     */
    @SerializedName("total_original_products_price")
    var totalOriginalProductsPrice = 0.0
        private set
    /**
     * tp reads total_price, while totalPrice below reads total_products_price; these are separate
     * server values.
     */
    @SerializedName("total_price")
    var tp = 0.0
        private set
    var currency: String? = null
        private set

    @SerializedName("additional_promotion")
    var additionalPromotion: AdditionalPromotion? = null
        private set
    var coupon: Coupon? = null
        private set
    var extraProducts: ArrayList<ExtraProduct>? = null
        private set
    var promoInfo: PromoInfo? = null
        private set
    @SerializedName("customer_address")
    var shipmentAddress: MultiAddress? = null
        private set

    @SerializedName("shipment_section")
    var shipmenSection: CartExtraShipmentDescription? = null
        private set

    @SerializedName("return_section")
    var returnDescription: CartExtraReturnDescription? = null
        private set

    var message: String? = null
        private set
    var couponsAvailable: List<CouponAvailable>? = null
        private set
    var promotionsAvailable: List<Slider>? = null
        private set
    var promotionsList: List<Promotion>? = null
        private set
    var promotionsActiveText: String? = null
        private set
    var disablePromotionDescription: String? = null
        private set

    @SerializedName("total_products_count")
    var totalCount: Int = 0
        private set
    @SerializedName("total_products_price")
    var totalPrice: Double = 0.0
        private set

    /**
     * This is a Float while the other amounts are Double; an absent key leaves 0.
     */
    @SerializedName("free_shipping_from")
    var freeShippingFromValue: Float = 0.toFloat()
        private set

    /**
     * This key and the next two are camelCase, unlike the snake_case keys elsewhere, and must
     * match the server spelling exactly.
     */
    @SerializedName("productLimitError")
    var productLimitError: ProductLimit? = null
        private set

    @SerializedName("productLimitInfo")
    var productLimitInfo: List<SuperRichText>? = null
        private set

    @SerializedName("deliveryTimes")
    var deliveryTimes: DeliveryTimes? = null
        private set

    /**
     * Gson replaces this val by reflection when items is present; the empty list stays when the
     * key is absent.
     */
    @SerializedName("items")
    val cartItemList: List<CartItem> = ArrayList()
    @SerializedName("visibleExtraProducts")
    var isVisibleExtraProducts: Boolean = false
        private set
    var expectedShipment: String? = null
        private set
    var points: Int? = null
        private set

    @SerializedName("pointsSection")
    var pointsSection: PointsSection? = null

    @SerializedName("hot_deal")
    var hotDeal: CartHotDeal? = null
        private set

    @SerializedName("analytics")
    var analyticsItem: AnalyticsItem? = null
        private set

    @SerializedName("deliveryBeforeHolidayAlert")
    var deliveryBeforeHolidayAlert: DeliveryBeforeHolidayAlert? = null

    @SerializedName("fastDeliveryAlert")
    var fastDeliveryAlert: List<SuperRichText>? = null

    @SerializedName("paypo_section")
    var payPoSection: PayPoSection? = null
        private set

    @SerializedName("invoice_address")
    var invoiceAddress: InvoiceAddress? = null
        private set
}
