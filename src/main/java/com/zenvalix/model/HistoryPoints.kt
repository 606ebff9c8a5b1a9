/*
 * Gson-mapped entry of a points history, with a helper that reformats a date string between two
 * patterns taken from string resources.
 */
package com.zenvalix.model

import android.content.Context
import com.zenvalix.R
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat

data class HistoryPoints(
    @SerializedName("actionName") val actionName: String,
    @SerializedName("createdDate") val createdDate: String,
    @SerializedName("expirationDate") val expirationDate: String,
    @SerializedName("isExpired") val isExpired: Boolean,
    @SerializedName("points") val points: Int,
    @SerializedName("arrow") val arrow: Boolean,
    @SerializedName("expirationDescription") val expirationDescription: String?,
) {
    /**
     * Parses with the simple_date_format pattern and formats with just_date_format, both in the
     * default locale; input that does not match the first pattern raises ParseException.
     */
    @Throws(ParseException::class)
    fun getDateString(string: String, context: Context): String {
        val input = SimpleDateFormat(context.getString(R.string.simple_date_format))
        val currentDate = input.parse(string)
        val output = SimpleDateFormat(context.getString(R.string.just_date_format ))
        return output.format(currentDate)
    }
}
