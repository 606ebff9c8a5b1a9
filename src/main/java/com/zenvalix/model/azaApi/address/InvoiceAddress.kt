/*
 * Holds an invoice address that can pass between Android components as a Parcelable and can be
 * read by Gson from JSON. Values are set once, through either constructor. writeToParcel must emit
 * fields in the same order the parcel constructor reads them. Equality and hashing use only the
 * six text fields.
 */
package com.zenvalix.model.azaApi.address

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InvoiceAddress : Serializable, Parcelable {

    constructor(id: Long, nip: String?, name: String?, street: String?, post: String?, city: String?, country: String?, isDefault: Boolean) {
        this.id = id
        this.nip = nip
        this.name = name
        this.street = street
        this.post = post
        this.city = city
        this.country = country
        this.isDefault = isDefault
    }

    /**
     * Reads in the sequence writeToParcel writes: a long id, six strings, then one byte for the
     * flag. Any reordering would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) {
        id = parcel.readLong()
        nip = parcel.readString()
        name = parcel.readString()
        street = parcel.readString()
        post = parcel.readString()
        city = parcel.readString()
        country = parcel.readString()
        isDefault = parcel.readByte().toInt() != 0
    }

    // Stored flag, written to the parcel; the public isDefault() always reports true
    private var isDefault: Boolean

    fun setDefault(aDefault: Boolean) {
        isDefault = aDefault
    }

    /**
     * %s formats a null field as the text null, so a missing nip yields a first line reading null.
     */
    val nipAndAddressTextWithoutName: String
        get() = String.format("%s\n%s\n%s\n%s", nip, street, post, city)

    val fullInfoText: String
        get() = String.format("%s\n%s\n%s\n%s\n%s", name, nip, street, post, city)

    fun isDefault(): Boolean = true

    @SerializedName("id")
    val id: Long

    @SerializedName("nip")
    val nip: String?

    @SerializedName("name")
    val name: String?

    @SerializedName("street")
    val street: String?

    @SerializedName("post")
    val post: String?

    @SerializedName("city")
    val city: String?

    @SerializedName("country")
    val country: String?

    val isComplete: Boolean
        get() = nip != null && name != null && street != null
                && post != null && city != null && country != null

    /**
     * Neither id nor the default flag is compared, so two addresses with different ids but equal
     * text compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is InvoiceAddress) {
            if (other.nip != nip) {
                return false
            }
            if (other.name != name) {
                return false
            }
            if (other.street != street) {
                return false
            }
            if (other.post != post) {
                return false
            }
            if (other.city != city) {
                return false
            }
            return other.country == country
        }
        return false
    }

    /**
     * Hashes the same six fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        return listOf(nip, name, street, post, city, country).hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(nip)
        parcel.writeString(name)
        parcel.writeString(street)
        parcel.writeString(post)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeByte((if (isDefault) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceAddress> {
        override fun createFromParcel(parcel: Parcel): InvoiceAddress {
            return InvoiceAddress(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceAddress?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns a placeholder with id 0 and every text field null, so isComplete is false for
         * it.
         */
        fun empty(): InvoiceAddress {
            return InvoiceAddress(0, null, null, null,
                    null, null, null, false)
        }
    }
}
