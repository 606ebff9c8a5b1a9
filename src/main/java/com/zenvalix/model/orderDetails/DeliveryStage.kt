/*
 * Describes one delivery stage of an order: its rich-text status name and description, a delivery
 * time and a timeline. It is made Parcelable by hand, so the parcel constructor and writeToParcel
 * must agree on field order.
 */
package com.zenvalix.model.orderDetails

import android.os.Parcel
import android.os.Parcelable
import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class DeliveryStage(
    @SerializedName("status_name")
    val statusName: List<SuperRichText>? = null,

    @SerializedName("status_desc")
    val statusDesc: List<SuperRichText>? = null,

    @SerializedName("delivery_time")
    val deliveryTime: String?,

    @SerializedName("timeline")
    val timeline: List<Timeline>
) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them. A null deliveryTime comes back as
     * "", a null timeline as an empty list, and null status lists stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SuperRichText.CREATOR),
        parcel.createTypedArrayList(SuperRichText.CREATOR),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(Timeline.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(statusName)
        parcel.writeTypedList(statusDesc)
        parcel.writeString(deliveryTime)
        parcel.writeTypedList(timeline)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryStage> {
        override fun createFromParcel(parcel: Parcel): DeliveryStage = DeliveryStage(parcel)

        override fun newArray(size: Int): Array<DeliveryStage?> = arrayOfNulls(size)
    }
}
