/*
 * Models one text segment deserialized by Gson, with a label, url, value and action, plus a
 * private type string that getType turns into a RichTextType. It is Parcelable through
 * writeToParcel and the parcel constructor, and it is also Serializable. Equality and hashing
 * cover label, type, url and value but not action.
 */
package com.zenvalix.model.azaApi.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class RichText() : Parcelable, Serializable {

    @SerializedName("action")
    var action: String? = null

    /**
     * Starts as plain, and because the class has a no-arg constructor, a JSON object with no type
     * key keeps this value.
     */
    @SerializedName("type")
    private var type: String = RichTextType.PLAIN.text
    /**
     * Unknown strings fall back to PLAIN, so a type of "italic" reads as PLAIN.
     */
    fun getType(): RichTextType =
        RichTextType.fromString(type)

    @SerializedName("label")
    var label: String? = null
        set(value) {
            field = value
        }

    @SerializedName("url")
    var url: String? = null

    @SerializedName("value")
    var value: String? = null


    constructor(label: String?, type: String, url: String?, value: String?) : this() {
        RichTextType.PLAIN.text
        this.label = label
        this.type = type
        this.url = url
        this.value = value
    }

    override fun hashCode(): Int {
        return( label?.hashCode() ?: 0) +
                type.hashCode() +
                (url?.hashCode() ?: 0) +
                (value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RichText) return false
        return !(label != other.label || type != other.type || url != other.url || value != other.value)
    }

    /**
     * Reads fields in the same order that writeToParcel writes them, so changing one order without
     * the other shifts values between fields. A null type read back becomes plain.
     */
    constructor(parcel: Parcel) : this() {
        label = parcel.readString()
        type = parcel.readString() ?: RichTextType.PLAIN.text
        url = parcel.readString()
        value = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RichText> {
        override fun createFromParcel(parcel: Parcel): RichText {
            return RichText(parcel)
        }

        override fun newArray(size: Int): Array<RichText?> {
            return arrayOfNulls(size)
        }
    }
}
