/*
 * Gson maps the reply's snake_case keys onto these fields through SerializedName. The class itself
 * adds two read-only getters and Parcelable support. The object is parcelled as one JSON string
 * and rebuilt from it with Gson, so every field, including the nested items and filters, crosses
 * an intent without per-field parcel code. Gson builds the object through the no-argument
 * constructor. That means quantity stays 1 and the money fields stay 0.0 whenever the JSON lacks
 * their keys.
 */
package com.zenvalix.model.analitics

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The analytics block the API attaches to its replies (a product, a cart, an order or the user),
 * with the keys the analytics events send on. Parcelled as its JSON so it can travel in intents.
 */
class AnalyticsItem : Parcelable {

    /**
     * Most properties keep the snake_case key names. A few, such as is_wishlisted and filters, map
     * onto differently named properties.
     */
    @SerializedName("session_id")
    var session_id: String? = null

    @SerializedName("item_id")
    var item_id: String? = null

    @SerializedName("item_name")
    var item_name: String? = null

    @SerializedName("item_brand")
    var item_brand: String? = null

    @SerializedName("item_category")
    var item_category: String? = null

    @SerializedName("item_category2")
    var item_category2: String? = null

    @SerializedName("item_category3")
    var item_category3: String? = null

    @SerializedName("item_category4")
    var item_category4: String? = null

    @SerializedName("item_category5")
    var item_category5: String? = null

    @SerializedName("item_color")
    var item_color: String? = null

    @SerializedName("item_size")
    var item_size: String? = null

    @SerializedName("price")
    var price: Double? = null

    @SerializedName("original_price")
    var original_price: Double? = null

    /**
     * Read elsewhere through isPromotionPrice.
     */
    @SerializedName("is_promotion_price")
    var is_promotion_price: Boolean? = null

    @SerializedName("is_wishlisted")
    var isWishlisted: Boolean? = null

    @SerializedName("missing_size_count")
    var missing_size_count: Int? = null

    /**
     * Counts as one unit when the reply gives no quantity.
     */
    @SerializedName("quantity")
    var quantity: Int = 1

    @SerializedName("custom_item_price")
    var customItemPrice: Double = 0.0

    /**
     * Nested entries, each itself an AnalyticsItem. They travel inside the parent's parcel JSON.
     */
    @SerializedName("items")
    var items: List<AnalyticsItem>? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("coupon")
    var coupon: String? = null

    @SerializedName("transaction_id")
    var transaction_id: String? = null

    @SerializedName("shipping")
    var shipping: Double? = null

    @SerializedName("tax")
    var tax: String? = null

    @SerializedName("value")
    var value: Double? = null

    @SerializedName("custom_data_value")
    var customDataValue: Double = 0.0

    @SerializedName("custom_data_value_pln")
    var customDataValuePln: Double = 0.0

    @SerializedName("shipment_cost")
    var shipmentCost: Double = 0.0

    @SerializedName("shipment_cost_pln")
    var shipmentCostPln: Double = 0.0

    @SerializedName("filters")
    var analyticsFilters: AnalyticsFilters? = null

    @SerializedName("registration_gender")
    var registration_gender: String? = null

    @SerializedName("purchased_gender")
    var purchased_gender: String? = null

    @SerializedName("purchased_sizes")
    var purchased_sizes: String? = null

    @SerializedName("notification_switch")
    var notificationSwitch: Boolean? = null

    @SerializedName("is_newsletter")
    var isNewsletter: Boolean? = null

    @SerializedName("is_client")
    var isClient: Boolean? = null

    @SerializedName("sort")
    var sort: String? = null

    /**
     * Only a getter with no backing field, so Gson neither writes nor reads it.
     */
    val isPromotionPrice: Boolean?
        get() = is_promotion_price

    /** The deepest category level that is set. */
    val lastCategory: String?
        get() = listOf(item_category5, item_category4, item_category3, item_category2, item_category)
            .firstOrNull { !it.isNullOrEmpty() }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the object, nested items included, as one string. A new Gson is created on every
        // call.
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android finds the creator under that static field name.
     */
    companion object CREATOR : Parcelable.Creator<AnalyticsItem> {
        /**
         * Reads back the single JSON string written by writeToParcel. Keys missing from it keep
         * their constructor defaults.
         */
        override fun createFromParcel(parcel: Parcel): AnalyticsItem =
            Gson().fromJson(parcel.readString(), AnalyticsItem::class.java)

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<AnalyticsItem?> = arrayOfNulls(size)
    }
}
