/*
 * Describes a return submission as a Gson-mapped object, with each Kotlin property tied by
 * @SerializedName to its snake_case JSON key. The primary constructor takes every field. The two
 * secondary constructors fill the unused fields with null. One builds a request from just the
 * items, shipment type and shipping point. The other adds the customer's name, address, phone,
 * email and bank account but leaves every shipping_* field null. All properties are var, so they
 * can still be changed after construction.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

/**
 * The list properties map crosswise: itemsToReturn (ReplaceItem) is written under replace_items,
 * and replaceItems (ComplaintItem) under complaint_items. The eight shipping_* fields default to
 * null. shippingPointId comes after them with no default, so a positional call to this constructor
 * must still pass all 22 arguments.
 */
data class PlaceReturn(
        @SerializedName("replace_items")
        var itemsToReturn: List<ReplaceItem>,
        @SerializedName("complaint_items")
        var replaceItems: List<ComplaintItem>,
        @SerializedName("shipment_type_id")
        var shipmentId: Int?,

        @SerializedName("last_name")
        var lastName: String?,
        @SerializedName("first_name")
        var firstName: String?,
        @SerializedName("city")
        var city: String?,
        @SerializedName("street")
        var street: String?,
        @SerializedName("post_code")
        var postCode: String?,
        @SerializedName("phone")
        var phone: String?,
        @SerializedName("account_number")
        var bankAccountNumber: String?,
        @SerializedName("email")
        var email: String?,
        @SerializedName("street_no")
        var streetNumber: String?,
        @SerializedName("street_no2")
        var streetNumber2: String?,

        @SerializedName("shipping_last_name")
        var lastNameShipment: String? = null,
        @SerializedName("shipping_first_name")
        var firstNameShipment: String? = null,
        @SerializedName("shipping_city")
        var cityShipment: String? = null,
        @SerializedName("shipping_street")
        var streetShipment: String? = null,
        @SerializedName("shipping_post_code")
        var postCodeShipment: String? = null,
        @SerializedName("shipping_phone")
        var phoneShipment: String? = null,
        @SerializedName("shipping_street_no")
        var streetNumberShipment: String? = null,
        @SerializedName("shipping_street_no2")
        var streetNumber2Shipment: String? = null,

        @SerializedName("shipping_point_id")
        var shippingPointId: String?

) {
    // Passes null for all 18 address, contact, bank and shipping fields, in the primary
    // constructor's order, so only the two lists, shipmentId and shippingPointId carry values.
    constructor(itemsToReturn: List<ReplaceItem>,
                replaceItems: List<ComplaintItem>,
                shipmentId: Int?,
                shippingPointId: String?) :
            this(itemsToReturn,
                 replaceItems,
                 shipmentId,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 shippingPointId)

    // Forwards the ten customer fields unchanged and passes null for the eight shipping_* fields,
    // keeping shippingPointId as the last argument.
    constructor(itemsToReturn: List<ReplaceItem>,
                replaceItems: List<ComplaintItem>,
                shipmentId: Int?,
                lastName: String?,
                firstName: String?,
                city: String?,
                street: String?,
                postCode: String?,
                phone: String?,
                bankAccountNumber: String?,
                email: String?,
                streetNumber: String?,
                streetNumber2: String?,
                shippingPointId: String?) :
            this(itemsToReturn,
                 replaceItems,
                 shipmentId,
                 lastName,
                 firstName,
                 city,
                 street,
                 postCode,
                 phone,
                 bankAccountNumber,
                 email,
                 streetNumber,
                 streetNumber2,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 null,
                 shippingPointId)
}
