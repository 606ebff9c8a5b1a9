/*
 * Order data model: Gson fills it from JSON using the keys in each SerializedName annotation, and
 * Android's Parcel machinery passes it between components. The secondary constructor rebuilds an
 * Order by reading values in exactly the sequence writeToParcel writes them. Both methods must
 * therefore change together. The CREATOR companion connects the two for the framework:
 * createFromParcel calls the Parcel constructor, and newArray allocates arrays for list reads.
 */
package com.zenvalix.model.azaApi.orders

import android.os.Parcel
import android.os.Parcelable
import com.zenvalix.model.azaApi.address.InvoiceAddress
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.model.azaApi.cart.PromoInfo
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.orderDetails.DeliveryStage
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every constructor property except isFirst has an explicit JSON key, so Gson matches isFirst by
 * its own property name. Addresses, status and list fields are nullable and survive a parcel round
 * trip as null.
 */
data class Order(
        /** id of order */
        @SerializedName("id")
        val id: Long,

        /** id of shipment type */
        @SerializedName("shipment_type_id")
        val shipmentTypeId: Int,

        /** name of shipment type */
        @SerializedName("shipment_type_name")
        val shipmentTypeName: String,

        /** id of payment type */
        @SerializedName("payment_type_id")
        val paymentTypeId: Int,

        /** name of payment type */
        @SerializedName("payment_type_name")
        val paymentTypeName: String,

        /** email - who ordered */
        @SerializedName("email")
        val email: String,

        /** customer address */
        @SerializedName("customer_address")
        val customerAddress: MultiAddress?,

        /** shipment address */
        @SerializedName("shipment_address")
        val shipmentAddress: MultiAddress?,

        /** invoice address */
        @SerializedName("invoice_address")
        val invoiceAddress: InvoiceAddress?,

        /** status id */
        @SerializedName("status")
        val status: Int?,

        /** status name */
        @SerializedName("status_name")
        val statusName: List<SuperRichText>?,

        /** currency of order */
        @SerializedName("currency")
        val currency: String?,

        /** total cost of products */
        @SerializedName("total")
        val totalPrice: Float,

        /** total count of items */
        @SerializedName("total_items")
        val totalItems: Int,

        /** cost of shipment */
        @SerializedName("shipment_cost")
        val shipmentCost: Float,

        /** when order was created */
        @SerializedName("created")
        val createdDate: Date,

        /** when order was updated */
        @SerializedName("modified")
        val modifiedDate: Date,


        @SerializedName("courier_remarks")
        val courierRemarks: String?,


        @SerializedName("inpost_machine")
        val inpostMachine: String?,


        @SerializedName("inpost_address")
        val inpostAddress: String?,


        @SerializedName("post_point")
        val postPoint: String?,


        @SerializedName("post_point_address")
        val postPointAddress: String?,


        @SerializedName("track_and_trace")
        val trackAndTrace: String?,

        @SerializedName("account")
        val account: String?,


        @SerializedName("order_status")
        val orderStatus: String?,


        @SerializedName("tracking_url")
        val trackingUrl: String?,


        /** list of ordered items */
        @SerializedName("order_items")
        val orderProductList: List<OrderProduct>?,


        @SerializedName("is_payu")
        val isPayU: Boolean,


        @SerializedName("is_cod")
        val isCOD: Boolean,


        @SerializedName("is_transfer")
        val isTransfer: Boolean,


        @SerializedName("promoInfo")
        var promoInfo: List<PromoInfo>?,



        @SerializedName("is_twisto")
        var isTwisto: Boolean,


        @SerializedName("canBeCancel")
        var canBeCancel: Boolean,

        @SerializedName("token")
        var token: String,

        @SerializedName("return_url")
        var return_url: String?,

        @SerializedName("invoice_correction_url")
        var invoice_correction_url: String?,

        @SerializedName("invoice_url")
        var invoice_url: String?,

        @SerializedName("delivery_stages")
        var deliveryStages: DeliveryStage?,

        var isFirst: Boolean

) : Parcelable {

    // Each read takes the next value in writeToParcel's sequence, so inserting a field in only one
    // of the two methods shifts every later read onto the wrong value. Non-null strings fall back
    // to "" when the parcel yields null. Booleans come back from a byte, where any non-zero value
    // means true.
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readParcelable(MultiAddress::class.java.classLoader),
            parcel.readParcelable(MultiAddress::class.java.classLoader),
            parcel.readParcelable(InvoiceAddress::class.java.classLoader),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.createTypedArrayList(SuperRichText.CREATOR),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readFloat(),
            Date(parcel.readLong()),
            Date(parcel.readLong()),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(OrderProduct.CREATOR),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.createTypedArrayList(PromoInfo.CREATOR),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(DeliveryStage::class.java.classLoader),
            parcel.readByte() != 0.toByte()) {
    }

    // The write sequence defines the parcel layout that the Parcel constructor reads back one
    // value at a time.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(shipmentTypeId)
        parcel.writeString(shipmentTypeName)
        parcel.writeInt(paymentTypeId)
        parcel.writeString(paymentTypeName)
        parcel.writeString(email)
        // A null address is written as a null marker, so readParcelable returns null for it on the
        // way back.
        parcel.writeParcelable(customerAddress, flags)
        parcel.writeParcelable(shipmentAddress, flags)
        parcel.writeParcelable(invoiceAddress, flags)
        // writeValue stores a type tag with the value, so a null status is read back as null
        // rather than 0. The constructor's readValue and safe cast to Int rely on this.
        parcel.writeValue(status)
        // A null list is written as length -1, which makes createTypedArrayList return null. An
        // empty list comes back as an empty list.
        parcel.writeTypedList(statusName)
        parcel.writeString(currency)
        parcel.writeFloat(totalPrice)
        parcel.writeInt(totalItems)
        parcel.writeFloat(shipmentCost)
        // Dates travel as epoch milliseconds from Date.time, and Date(long) restores the same
        // instant, for example Date(0).time gives 0 again.
        parcel.writeLong(createdDate.time)
        parcel.writeLong(modifiedDate.time)
        parcel.writeString(courierRemarks)
        parcel.writeString(inpostMachine)
        parcel.writeString(inpostAddress)
        parcel.writeString(postPoint)
        parcel.writeString(postPointAddress)
        parcel.writeString(trackAndTrace)
        parcel.writeString(account)
        parcel.writeString(orderStatus)
        parcel.writeString(trackingUrl)
        parcel.writeTypedList(orderProductList)
        // Booleans are stored as 1 or 0 because the constructor reads them back as bytes compared
        // against zero.
        parcel.writeByte(if (isPayU) 1 else 0)
        parcel.writeByte(if (isCOD) 1 else 0)
        parcel.writeByte(if (isTransfer) 1 else 0)
        // promoInfo is read back with PromoInfo.CREATOR, so the list entries must be written as
        // that type at this position.
        parcel.writeTypedList(promoInfo)
        parcel.writeByte(if (isTwisto) 1 else 0)
        parcel.writeByte(if (canBeCancel) 1 else 0)
        // token is non-null, so the constructor's "" fallback only matters if a null string was
        // written here.
        parcel.writeString(token)
        parcel.writeString(return_url)
        parcel.writeString(invoice_correction_url)
        parcel.writeString(invoice_url)
        // deliveryStages is nullable and is read back with DeliveryStage's class loader.
        parcel.writeParcelable(deliveryStages, flags)
        // isFirst is written last and read last, so new fields must go before it in both methods
        // or after it in both.
        parcel.writeByte(if (isFirst) 1 else 0)
    }

    // Returning 0 flags no special contents, such as file descriptors, inside the parceled data.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when it unparcels an Order.
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        /**
         * The array starts filled with nulls, and Parcel fills each slot as it reads arrays of
         * Order.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
