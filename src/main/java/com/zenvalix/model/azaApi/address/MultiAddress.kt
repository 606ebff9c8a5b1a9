/*
 * Holds one customer address that Gson maps from API JSON and that Android passes between
 * components as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and CREATOR uses that constructor to rebuild instances. Two helpers
 * build display text from the same street, number, post and city fields: one as a single line, the
 * other as several lines ending with a phone line.
 */
package com.zenvalix.model.azaApi.address

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.zenvalix.R
import com.google.gson.annotations.SerializedName

data class MultiAddress(
    @SerializedName("address_id")
    val addressId: Long? = null,
    @SerializedName("id")
    val id: Long,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("street")
    val street: String,
    @SerializedName("street_no")
    val street_no: String,
    @SerializedName("street_no2")
    val street_no2: String?,
    @SerializedName("post")
    val post: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String? = "PL",
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("customer_type")
    val customerType: String?
) :Parcelable {
    /**
     * Reads values in the same order writeToParcel writes them. A null addressId comes back as 0,
     * and a null phone or email comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    /**
     * Builds one line of text. For example, street "Main", number "5", second number "3", post
     * "00-001" and city "Town" give "Main 5/3 00-001, Town". The slash part is dropped when
     * street_no2 is null or empty.
     */
    fun getAddressTextForGeo(): String {
        var addressText = "$street $street_no"
        addressText += if (!street_no2.isNullOrEmpty()) "/$street_no2" else ""
        addressText += " $post, $city"
        return addressText
    }

    /**
     * Uses the same parts as the one-line form, but on separate lines: street and numbers, then
     * post and city, then the localized telephone label followed by phone.
     */
    fun getShipmentAddressTextWithoutName(context: Context): String {
        var resultString: String = "$street $street_no"
        resultString += if (street_no2.isNullOrEmpty()) "" else "/$street_no2"
        resultString += "\n$post $city"
        resultString += String.format("%s %s", "\n" + context.getString(R.string.telephone_text), phone)
        return resultString
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(addressId ?: 0L)
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(street)
        parcel.writeString(street_no)
        parcel.writeString(street_no2)
        parcel.writeString(post)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeString(customerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiAddress> {
        override fun createFromParcel(parcel: Parcel): MultiAddress {
            return MultiAddress(parcel)
        }

        override fun newArray(size: Int): Array<MultiAddress?> {
            return arrayOfNulls(size)
        }
    }
}
