/*
 * Holds one size option of a product, filled by Gson from JSON keys. It is flattened into an
 * Android Parcel and rebuilt from one so it can pass between components, which means the write
 * method and the Parcel constructor must agree field by field.
 */
package com.zenvalix.model.azaApi.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductSize(
    @SerializedName("id") val id: Long,
    @SerializedName("available") val available: Int,
    @SerializedName("size") val size: String,
    @SerializedName("decoded_size") val decodedSize: String,
    @SerializedName("decoded_size_unified") val decodedSizeUnified: String?,
    @SerializedName("description_labels") val descriptionLabels : List<DescriptionLabel>

) : Parcelable, Serializable {
    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back, so adding or
     * reordering a field here without the same change there shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(available)
        parcel.writeString(size)
        parcel.writeString(decodedSize)
        parcel.writeString(decodedSizeUnified)
        parcel.writeTypedList(descriptionLabels)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the order written above. A missing string becomes an empty string and a missing
     * list an empty list, so a null decodedSizeUnified comes back as an empty string, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(DescriptionLabel) ?: listOf()
    ) {
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding ProductSize objects from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductSize> {
        override fun createFromParcel(parcel: Parcel): ProductSize {
            return ProductSize(parcel)
        }

        override fun newArray(size: Int): Array<ProductSize?> {
            return arrayOfNulls(size)
        }
    }
}
