/*
 * Size label that Gson reads from JSON and that Android passes through a Parcel. Its Parcelable
 * code is written by hand, so its read and write steps must stay in step.
 */
package com.zenvalix.model.azaApi.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A short label describing a size (e.g. how it fits).
 */
data class DescriptionLabel(
    @SerializedName("text") val text: String?
) : Parcelable, Serializable {

    /**
     * Reads the single string in the order writeToParcel wrote it. Any new field must be written
     * and read at the same position.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this creator through the static CREATOR field when it unparcels the label.
     */
    companion object CREATOR : Parcelable.Creator<DescriptionLabel> {
        override fun createFromParcel(parcel: Parcel): DescriptionLabel = DescriptionLabel(parcel)

        override fun newArray(size: Int): Array<DescriptionLabel?> = arrayOfNulls(size)
    }
}
