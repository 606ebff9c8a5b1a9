package com.zenvalix.util.helpers

import android.content.Context

/**
 * Polish texts with the grammatical forms numbers and dates need. Months are numbered 1 to 12.
 */
object PolishTextHelper {

    private val monthNames = listOf(
        "styczeń", "luty", "marzec", "kwiecień", "maj", "czerwiec",
        "lipiec", "sierpień", "wrzesień", "październik", "listopad", "grudzień"
    )

    private val monthNamesGenitive = listOf(
        "stycznia", "lutego", "marca", "kwietnia", "maja", "czerwca",
        "lipca", "sierpnia", "września", "października", "listopada", "grudnia"
    )

    private val monthShortNames = listOf(
        "sty", "lut", "mar", "kwi", "maj", "cze", "lip", "sie", "wrz", "paź", "lis", "gru"
    )

    /**
     * "1 produkt", "3 produkty", "5 produktów", "22 produkty", "12 produktów".
     */
    fun getProductCountInfo(context: Context?, count: Int): String {
        val lastDigit = count % 10
        val lastTwoDigits = count % 100
        val word = when {
            count == 1 -> "produkt"
            lastDigit in 2..4 && lastTwoDigits !in 12..14 -> "produkty"
            else -> "produktów"
        }
        return "$count $word"
    }

    /**
     * Day then month in the genitive, e.g. "05 marca".
     */
    fun getDayAndMonthText(context: Context?, month: Int, day: String): String =
        "$day ${monthNamesGenitive[month - 1]}"

    fun getMonthShortText(context: Context?, month: Int): String = monthShortNames[month - 1]

    /**
     * Month with a capital letter, then the year, e.g. "Marzec 2024".
     */
    fun getMonthText(context: Context?, month: Int, year: String): String =
        "${monthNames[month - 1].replaceFirstChar { it.uppercase() }} $year"
}
