/*
 * Holds the product detail payload that Gson fills from JSON, with each field bound to its key by
 * @SerializedName. fromProduct and toProduct convert to and from the list-level Product by copying
 * a shared subset of fields and mapping single photo strings to one-element photo lists and back.
 * The mutable currentHardSellPosition is a cursor over hardSells that nextHardSell moves and
 * currentHardSell reads. isFullyLoaded needs more than one gallery photo and more than one zoom
 * photo, so an instance built by fromProduct is never fully loaded.
 */
package com.zenvalix.model.azaApi.product

import com.zenvalix.adapter.cart.DeliveryBeforeHolidayAlert
import com.zenvalix.model.azaApi.cart.MoneyBack
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.productList.HotDealProductInfo
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.utils.safeGet
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductDetails : Serializable {
    companion object {
        /**
         * A null photo becomes a list holding one empty string, so both photo lists are non-null
         * with size 1. Null sizes become an empty list and a null hasSizeTable becomes false. All
         * other fields are copied as they are.
         */
        fun fromProduct(product: Product) = ProductDetails().apply {
            id = product.id
            name = product.name
            ean = product.ean
            photosZoom = listOf(product.photoZoom ?: "")
            photosGallery = listOf(product.photoGallery ?: "")
            price = product.price
            sellPrice = product.sellPrice
            sizes = product.sizes ?: arrayListOf()
            productCode = product.productCode
            hasSizeTable = product.hasSizeTable ?: false
            willBeAvailable = product.willBeAvailable
            pointsLabel = product.pointsLabel
            labels = product.labels
        }
    }

    /**
     * Defaults to 0 when the key is missing from the JSON.
     */
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("name")
    @JvmField
    var name: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("slug")
    @JvmField
    var slug: String? = null
    @SerializedName("description")
    @JvmField
    var description: String? = null
    /**
     * Both prices default to 0f when their keys are missing.
     */
    @SerializedName("price")
    var price: Float = 0f
    @SerializedName("sell_price")
    var sellPrice: Float = 0f
    @SerializedName("ean")
    var ean: String? = null
    @SerializedName("product_code")
    @JvmField
    var productCode: String? = null
    @SerializedName("color_name")
    var colorName: String? = null
    @SerializedName("promotion")
    var promotion: String? = null
    @SerializedName("photos_gallery")
    @JvmField
    var photosGallery: List<String>? = null
    @SerializedName("photos_zoom")
    var photosZoom: List<String>? = null
    /**
     * These list fields start out empty rather than null, so callers can iterate them when the key
     * is missing.
     */
    @SerializedName("colors")
    @JvmField
    var colors: List<ProductColor> = arrayListOf()
    @SerializedName("sizes")
    var sizes: List<ProductSize> = arrayListOf()
    @SerializedName("sliders")
    var sliders: List<Slider>? = null
    @SerializedName("promoted_coupons")
    var promotedCoupons: List<PromotedCoupon> = arrayListOf()
    @SerializedName("sets")
    var sets: List<ProductInSet> = arrayListOf()
    @SerializedName("hot_deal")
    var hotDeal: HotDealProductInfo? = null
    @SerializedName("disableDescription")
    var disableDescription: String? = null
    /**
     * The JSON key "status" is read into disableStatus and defaults to false.
     */
    @SerializedName("status")
    var disableStatus = false
    @SerializedName("willBeAvailable")
    var willBeAvailable = false
    @SerializedName("history_price_tooltip")
    var historyPriceTooltip: String? = null
    @SerializedName("history_price_info")
    var historyPriceInfo: List<SuperRichText>? = null
    @SerializedName("history_price")
    var historyPrice: List<SuperRichText>? = null
    /**
     * The setter is private, so other code can only read this value once Gson has set it.
     */
    @SerializedName("history_price_long")
    var historyPriceLong: List<SuperRichText>? = null
        private set
    @SerializedName("moneyBack")
    var moneyBack: MoneyBack? = null
    @SerializedName("product_coupon")
    var productCoupon: NewPromoCoupon? = null
    @SerializedName("deliveryBeforeHolidayAlert")
    var deliveryBeforeHolidayAlert: DeliveryBeforeHolidayAlert? = null
    @SerializedName("fastDeliveryAlert")
    var fastDeliveryAlert: List<SuperRichText>? = null
    @SerializedName("return_description")
    var returnsDescription: DescriptionLink? = null
    @SerializedName("replacement_description")
    var replacementDescription: DescriptionLink? = null
    @SerializedName("product_flag_info")
    var saleInfo: List<SuperRichText>? = null
    @SerializedName("size_recommendations")
    var sizeRecommendations: List<List<SuperRichText>>? = null
    @SerializedName("sizing_description")
    var sizing_description: String? = null
    @SerializedName("hasSizeTable")
    var hasSizeTable = false
    @SerializedName("are_sizes_unified")
    var areSizesUnified = false
    @SerializedName("shipping_description")
    var shippingDescription: ShippingDescription? = null
    @SerializedName("labels")
    var labels: List<ProductLabel>? = null
    @SerializedName("unavailable_return_reason")
    var unavailableReturnReason: UnavailableReturnContent? = null
    @SerializedName("attributes")
    @JvmField
    var attributes: ProductAttributes? = null
    @SerializedName("composition")
    @JvmField
    var composition: String? = null
    @SerializedName("promotion_price_info")
    var promotionPriceInfo: List<SuperRichText>? = null
    @SerializedName("additional_promotion_text")
    var additional_promotion_text: String? = null
    @SerializedName("pointsLabel")
    var pointsLabel: List<SuperRichText>? = null
    @SerializedName("hardSells")
    var hardSells: List<HardSell> = arrayListOf()

    /**
     * Starts at 0, so currentHardSell first reads index 0.
     */
    var currentHardSellPosition = 0

    /**
     * A null list counts as size 0. For example, a gallery of 3 photos and a zoom list of 1 photo
     * gives false.
     */
    val isFullyLoaded: Boolean
        get() = (photosGallery?.size ?: 0) > 1 && (photosZoom?.size ?: 0) > 1

    // Advances the position before reading the hard sell at it
    fun nextHardSell(): HardSell? = hardSells.safeGet(++currentHardSellPosition)

    /**
     * Reads at the cursor without moving it. Starting from 0, nextHardSell reads index 1 and
     * leaves the cursor there, so a following currentHardSell call returns the same item.
     */
    fun currentHardSell(): HardSell? = hardSells.safeGet(currentHardSellPosition)

    /**
     * Defaults to 0 when the key is missing.
     */
    @SerializedName("type")
    var type: Int = 0

    /**
     * Requires photosZoom and photosGallery to be non-null, and takes the first element of each,
     * or null if the list is empty. After a fromProduct round trip, a null photo comes back as an
     * empty string. The sizes, pointsLabel and labels lists are assigned by reference, not copied.
     */
    fun toProduct(): Product {
        return Product().apply {
            id = this@ProductDetails.id
            name = this@ProductDetails.name
            ean = this@ProductDetails.ean
            photoZoom = if (photosZoom!!.isNotEmpty()) photosZoom!![0] else null
            photoGallery = if (photosGallery!!.isNotEmpty()) photosGallery!![0] else null
            price = this@ProductDetails.price
            sellPrice = this@ProductDetails.sellPrice
            sizes = this@ProductDetails.sizes
            productCode = this@ProductDetails.productCode
            hasSizeTable = this@ProductDetails.hasSizeTable
            willBeAvailable = this@ProductDetails.willBeAvailable
            pointsLabel = this@ProductDetails.pointsLabel
            labels = this@ProductDetails.labels
        }
    }
}
