/*
 * Describes one timeline entry (id, active flag, title and date text), decoded by Gson and also
 * passable between Android components as a Parcelable. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.zenvalix.model.orderDetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Timeline(
    @SerializedName("id")
    val id: Long,
    @SerializedName("active")
       val active: Boolean,
    @SerializedName("title")
       val title: String?,
    @SerializedName("date")
       val date: String?
) : Parcelable {

    override fun describeContents()= 0
    /**
     * Reads a long, a byte and then two strings. Any nonzero byte becomes active = true, and null
     * strings stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString()
    ){
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // active is stored as byte 1 or 0, which the parcel constructor turns back into a Boolean.
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(date)
    }



    /**
     * Android rebuilds Timeline objects from a parcel through the static CREATOR field that this
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<Timeline> {
        override fun createFromParcel(parcel: Parcel): Timeline {
            return Timeline(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, ready to be filled.
         */
        override fun newArray(size: Int): Array<Timeline?> {
            return arrayOfNulls(size)
        }
    }

}
