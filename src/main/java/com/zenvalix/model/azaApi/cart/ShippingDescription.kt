/*
 * Holds four optional strings from JSON describing shipping, which can be joined into one text.
 */
package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

class ShippingDescription {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("titleValue")
    var titleValue: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("descriptionValue")
    var descriptionValue: String? = null

    /**
     * Joins the fields with no separator and treats null as empty. For example, title "A" and
     * description "B" with the others null give "AB".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(title ?: "")
        sb.append(titleValue ?: "")
        sb.append(description ?: "")
        sb.append(descriptionValue ?: "")
        return sb.toString()
    }
}
