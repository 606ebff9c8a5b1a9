/*
 * Product is the Gson-mapped product model for lists, and it is also a stylization list entry of
 * type PRODUCT. An instance comes from JSON, from an id alone, or from an IxleraProduct. It can
 * then be cut down with simplify, widened into a RichProduct that carries analytics, or turned
 * into a ProductViewUri. Equality and hashing use only id, productCode, ean and name, so two
 * instances with other differing fields still count as equal.
 */
package com.zenvalix.model.azaApi.productList

import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.NewPromoCoupon
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.product.ProductSize
import com.zenvalix.navigation.deeplink.uri.ProductViewUri
import com.zenvalix.ixlera.model.IxleraProduct
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

open class Product() : ProductStylization(ProductStylizationType.PRODUCT), Serializable {

    constructor(id: Long) : this() {
        this.id = id
    }

    @SerializedName("id")
    var id: Long = 0
    @SerializedName("name")
    var name: String? = null
    @SerializedName("photo_zoom")
    var photoZoom: String? = null
    /**
     * Gson fills this field from either the "photo" key or the "photo_gallery" key.
     */
    @SerializedName(value = "photo", alternate = ["photo_gallery"])
    var photoGallery: String? = null
    @SerializedName("price")
    var price: Float = 0f
    @SerializedName("sell_price")
    var sellPrice: Float = 0f
    @SerializedName("product_of_the_day")
    var isProductOfTheDay: Boolean? = false
    @SerializedName("available_colors")
    var colors: List<ProductColor>? = null
    @SerializedName("hasSizeTable")
    var hasSizeTable: Boolean? = true
    @SerializedName("are_sizes_unified")
    var areSizesUnified: Boolean = false
    @SerializedName("labels")
    var labels: List<ProductLabel>? = null
    @SerializedName("product_code")
    var productCode: String? = null
    @SerializedName("ean")
    var ean: String? = null
    /**
     * This field has no SerializedName, so Gson uses the field name as the key. Neither simplify
     * nor RichProduct.insertData copies it.
     */
    var addedToBasketFromStylization: Boolean = false
    @SerializedName("promoted_coupons")
    var promotedCoupons: List<NewPromoCoupon>? = null
    @SerializedName("history_price_long")
    var historyPriceLong: List<SuperRichText>? = null
    @SerializedName("history_price_tooltip")
    var historyPriceTooltip: String? = null
    @SerializedName("history_price")
    var historyPrice: List<SuperRichText>? = null
    @SerializedName("willBeAvailable")
    var willBeAvailable: Boolean = true
    @SerializedName("sizes")
    var sizes: List<ProductSize>? = null

    @SerializedName("pointsLabel")
    var pointsLabel: List<SuperRichText>? = null

    /**
     * This field and correlationId are set by the Ixlera constructor. RichProduct.insertData and
     * simplify do not carry them over.
     */
    var omnibus: String? = null

    var correlationId: String? = null

    /**
     * The Ixlera feed's prices are mapped in reverse. With a sale price, price holds the sale
     * value and sellPrice holds the regular value. priceValue and its value must be non-null, or
     * !! throws. A missing attribute id becomes -1.
     */
    constructor(product: IxleraProduct?) : this() {
        if (product != null) {
            id = product.attributes?.id ?: -1L
            promotedCoupons = getProductCouponList(product)
            omnibus = product.attributes?.omnibusPrice
            name = product.name
            photoGallery = product.imageUrl
            if (product.salePrice != null) {
                sellPrice = product.priceValue!!.value!!.toFloat()
                price = product.salePrice!!.value!!.toFloat()
            } else {
                price = product.priceValue!!.value!!.toFloat()
            }
            correlationId = product.correlationId
            // A null attributes or null id gives the text "null" here, while id above falls back
            // to -1.
            productCode = product.attributes?.id.toString()
        }
    }

    /**
     * The result is a one-coupon list only when a code name exists. The first argument is true
     * when codeAvailability equals "club".
     */
    private fun getProductCouponList(product : IxleraProduct) = if (product.attributes?.codeName != null)  listOf(NewPromoCoupon(
            product.attributes?.codeAvailability == "club",
            name = product.attributes?.codeName,
            priceAfterDiscount = product.attributes?.priceAfterDiscount,
            minCodePriceValue = product.attributes?.minCodePriceValue
    ))
    else null

    /**
     * The rewards texts from updatedCoupon are merged into the first promoted coupon, and that
     * coupon is returned; with a null update, the first coupon is returned unchanged. If
     * promotedCoupons is non-null, it must be non-empty, because first() throws on an empty list.
     */
    fun getUpdatedPromoCoupon(updatedCoupon : NewPromoCoupon?) : NewPromoCoupon? {
        updatedCoupon?.let {
            promotedCoupons?.first()?.run {
                rewardsProgramText = it.rewardsProgramText
                rewardsProgramMinText = it.rewardsProgramMinText
                // The list is taken by reference, so editing its labels also changes
                // updatedCoupon's own labels.
                val modifiedCouponLabels = it.couponLabel
                // Dots become commas, so "19.99" turns into "19,99". With a single label, first
                // and last are the same object, and the next line's write wins.
                modifiedCouponLabels?.first()?.run { label = priceAfterDiscount?.replace(".", ",") }
                modifiedCouponLabels?.last()?.run { label = name }
                couponLabel= modifiedCouponLabels
            }
            return  promotedCoupons?.first()
        } ?: return promotedCoupons?.first()
    }

    /**
     * This copies only the core listing fields. Colors, labels, coupons, price history and the
     * Ixlera fields are left at their defaults. The sizes list is shared, not copied.
     */
    fun simplify(): Product {
        val product = Product()
        product.id = id
        product.name = name
        product.photoGallery = photoGallery
        product.photoZoom = photoZoom
        product.price = price
        product.sellPrice = sellPrice
        product.productCode = productCode
        product.isProductOfTheDay = isProductOfTheDay
        product.hasSizeTable = hasSizeTable
        product.areSizesUnified = areSizesUnified
        product.sizes = sizes
        return product
    }

    fun toRichProduct(analyticsItem: AnalyticsItem?): RichProduct {
        val product = RichProduct()
        product.insertData(this)
        product.analyticsItem = analyticsItem
        return product
    }

    /**
     * A non-Product argument falls through to the identity check of the superclass.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Product) {
            return id == other.id &&
                    productCode == other.productCode &&
                    ean == other.ean &&
                    name == other.name
        }
        return super.equals(other)
    }

    /**
     * The hash is built from the same four fields that equals compares, which keeps the two
     * consistent.
     */
    override fun hashCode(): Int = Objects.hash(id, productCode, ean, name)

    /**
     * The image choice prefers photoZoom, then photoGallery, and falls back to an empty string.
     */
    fun toProductUri() = ProductViewUri(id, if (photoZoom != null) photoZoom!! else if (photoGallery != null) photoGallery!! else "", false)

}
