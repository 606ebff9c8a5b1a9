/*
 * Gson-mapped record of a created return, whose created string can be parsed into a Date.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date

data class ReturnData(

    @SerializedName("created")
    val created : String,

    @SerializedName("order_return_id")
    val id: String,

    @SerializedName("id")
    val returnId: Int,

    @SerializedName("orderId")
    val orderId: Int,

    @SerializedName("url")
    val url: String
) {
    // Gson may leave the field null despite the non-null type
    fun createdDate(): Date? {
         // The pattern uses the JVM default time zone; parse throws ParseException when the start
         // does not match and ignores any text after the seconds.
         return if (created != null) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(created)
        else null
    }
}
