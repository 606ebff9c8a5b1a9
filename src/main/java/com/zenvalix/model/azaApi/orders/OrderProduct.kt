/*
 * Holds one product line of an order, parsed by Gson from its snake_case and camelCase keys, and
 * lets it move between Android components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR sends unparcelling through that
 * constructor, so the two must always change together. toProduct turns the line into a catalogue
 * Product built from its identity, images, single prices and points labels.
 */
package com.zenvalix.model.azaApi.orders

import android.os.Parcel
import android.os.Parcelable
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.productList.Product
import com.google.gson.annotations.SerializedName

data class OrderProduct(
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("price")
    val price: Float,
    @SerializedName("originalPrice")
    val originalPrice: Float,
    @SerializedName("singlePrice")
    val singlePrice: Float,
    @SerializedName("singleOriginalPrice")
    val singleOriginalPrice: Float,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("product_code")
    var productCode: String?,
    @SerializedName("product_id")
    val productId: Long = 0,
    @SerializedName("size")
    var size: String?,
    @SerializedName("decoded_size")
    var decodedSize: String?,
    @SerializedName("decoded_size_unified")
    var decodedSizeUnified: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("photo_zoom")
    val photoZoom: String?,
    @SerializedName("photo_gallery")
    val photoGallery: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("pointsLabel")
    val pointsLabel: List<SuperRichText>?,
) : Parcelable {
    /**
     * Reads values by position, so adding, removing or reordering a field here without the same
     * change in writeToParcel shifts every later read. The active byte is turned into a non-null
     * Boolean, so a null active comes back as false after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(SuperRichText.CREATOR)
    )

    /**
     * Only the identity, images, single prices and points labels are copied. Quantity, currency,
     * size, color and status are dropped. The Product price comes from singleOriginalPrice and
     * sellPrice from singlePrice, not from the price and originalPrice fields.
     */
    fun toProduct(): Product {
        val product = Product()
        product.id = productId
        product.name = title
        product.photoGallery = photoGallery
        product.photoZoom = photoZoom
        product.price = singleOriginalPrice
        product.sellPrice = singlePrice
        product.pointsLabel = pointsLabel
        return product
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantity)
        parcel.writeFloat(price)
        parcel.writeFloat(originalPrice)
        parcel.writeFloat(singlePrice)
        parcel.writeFloat(singleOriginalPrice)
        parcel.writeString(currency)
        parcel.writeString(status)
        parcel.writeString(productCode)
        parcel.writeLong(productId)
        parcel.writeString(size)
        parcel.writeString(decodedSize)
        parcel.writeString(decodedSizeUnified)
        parcel.writeString(title)
        parcel.writeString(photoZoom)
        parcel.writeString(photoGallery)
        parcel.writeString(color)
        // A null flag is written as false
        parcel.writeByte(if (active == true) 1 else 0)
        // A null pointsLabel list is written as a null marker, which createTypedArrayList reads
        // back as null.
        parcel.writeTypedList(pointsLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Required by the Parcelable contract. newArray returns an array of nulls of the requested
     * size for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<OrderProduct> {
        override fun createFromParcel(parcel: Parcel): OrderProduct {
            return OrderProduct(parcel)
        }

        override fun newArray(size: Int): Array<OrderProduct?> {
            return arrayOfNulls(size)
        }
    }
}
