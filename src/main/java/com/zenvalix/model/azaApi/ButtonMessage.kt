/*
 * Holds a button's text and link parsed by Gson, and lets the pair travel between Android
 * components as a Parcelable.
 */
package com.zenvalix.model.azaApi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonMessage(
    @SerializedName("text") val text: String?,
    @SerializedName("link") val link: String?
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them; a null written there comes back as
     * an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonMessage> {
        override fun createFromParcel(parcel: Parcel): ButtonMessage {
            return ButtonMessage(parcel)
        }

        override fun newArray(size: Int): Array<ButtonMessage?> {
            return arrayOfNulls(size)
        }
    }
}
