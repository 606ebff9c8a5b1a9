/*
 * Models one product in a stylization set: Gson fills it from JSON using the @SerializedName keys,
 * Android can pass it through a Parcel, and toProduct turns it into the list Product model. The
 * Parcel constructor and writeToParcel form a matched pair, reading and writing the same twelve
 * values in the same order, so any change to one must be mirrored in the other.
 */
package com.zenvalix.model.azaApi.stylization

import android.os.Parcel
import android.os.Parcelable
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.NewPromoCoupon
import com.zenvalix.model.azaApi.product.ProductSize
import com.zenvalix.model.azaApi.productList.Product
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class StylizationProduct(
        @SerializedName("product_id")
        val productId: Long,
        @SerializedName("price")
        val price: Float,
        @SerializedName("sell_price")
        val sell_price: Float,
        @SerializedName("are_sizes_unified")
        val areSizesUnified: Boolean,
        @SerializedName("img")
        val img: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("sizes")
        val sizes: List<ProductSize>,
        @SerializedName("slug")
        val slug: String,
        @SerializedName("history_price")
        var historyPrice: List<SuperRichText>? = null,
        @SerializedName("history_price_long")
        private val historyPriceLong: List<SuperRichText>? = null,
        @SerializedName("product_code")
        val productCode: String? = null,
        @SerializedName("product_coupon")
        var promotedCoupons: List<NewPromoCoupon>? = null
) : Parcelable {
    /**
     * Reads must follow the exact order and types used in writeToParcel; a mismatch shifts every
     * later field. Null strings and a null size list among the first eight fields come back as
     * empty values, not null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt() == 1,
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.createTypedArrayList(ProductSize.CREATOR) ?: emptyList(),
            parcel.readString() ?: "",
            parcel.readString()?.let { Gson().fromJson<List<SuperRichText>>(it, object : TypeToken<List<SuperRichText>>() {}.type) },
            parcel.readString()?.let { Gson().fromJson<List<SuperRichText>>(it, object : TypeToken<List<SuperRichText>>() {}.type) },
            parcel.readString(),
            parcel.readString()?.let { Gson().fromJson<List<NewPromoCoupon>>(it, object : TypeToken<List<NewPromoCoupon>>() {}.type) }
    )

    /**
     * Builds a new Product and copies fields into it, with img going to photoGallery; slug and
     * productCode are not copied.
     */
    fun toProduct() = Product().also {
        it.id = productId
        it.price = price
        it.sellPrice = sell_price
        it.areSizesUnified = areSizesUnified
        it.photoGallery = img
        it.name = name
        it.sizes = sizes
        it.historyPrice = historyPrice
        it.historyPriceLong = historyPriceLong
        it.promotedCoupons = promotedCoupons
    }

    // The price histories and coupons are parcelled as JSON strings; null stays null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(productId)
        parcel.writeFloat(price)
        parcel.writeFloat(sell_price)
        // Parcel has no boolean writer here, so true is written as 1 and false as 0; the Parcel
        // constructor treats only 1 as true.
        parcel.writeInt(if (areSizesUnified) 1 else 0)
        parcel.writeString(img)
        parcel.writeString(name)
        // Pairs with createTypedArrayList(ProductSize.CREATOR) in the Parcel constructor, so
        // ProductSize must itself be Parcelable.
        parcel.writeTypedList(sizes)
        parcel.writeString(slug)
        parcel.writeString(historyPrice?.let { Gson().toJson(it) })
        // historyPriceLong is private but is still parcelled, so it survives the round trip and
        // reaches Product through toProduct.
        parcel.writeString(historyPriceLong?.let { Gson().toJson(it) })
        parcel.writeString(productCode)
        parcel.writeString(promotedCoupons?.let { Gson().toJson(it) })
    }

    /**
     * Zero means no flags are set, so the parcelled contents are marked as holding no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static CREATOR to rebuild parcelled objects, so the companion must keep
     * this name and delegate to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<StylizationProduct> {
        override fun createFromParcel(parcel: Parcel): StylizationProduct {
            return StylizationProduct(parcel)
        }

        /**
         * The returned array has the requested size with every slot null; Android fills it
         * afterwards.
         */
        override fun newArray(size: Int): Array<StylizationProduct?> {
            return arrayOfNulls(size)
        }
    }
}
