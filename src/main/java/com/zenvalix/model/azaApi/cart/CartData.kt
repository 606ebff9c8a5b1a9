/*
 * Wraps the cart and an optional Bar, and turns the analytics payload, sent as one object or an
 * array, into a list.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.config.Bar
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Model danych koszyka łączący listę elementów koszyka [Cart]
 * z komponentem Bar ([Bar]).
 *
 * @property analyticsItem Lista elementów (Item) do analitics'ów
 *
 */
data class CartData(@SerializedName("cart")
                    val cart: Cart,
                    @SerializedName("bar")
                    val bar: Bar?,
                    @SerializedName("analytics")
                    private val _analytics: JsonElement? = null
) {
    /**
     * Rebuilt with a new Gson on every read; null, JSON null or a primitive give an empty list,
     * and an object gives one item.
     */
    val analyticsItem: List<AnalyticsItem>
        get() {
            val items = mutableListOf<AnalyticsItem>()
            // A Kotlin null makes this null, not false, so it is skipped like JSON null.
            if (_analytics?.isJsonNull == false) {
                val gson = Gson()
                if (_analytics.isJsonArray) {
                    _analytics.asJsonArray.forEach {
                        items.add(gson.fromJson(it, AnalyticsItem::class.java))
                    }
                } else if (_analytics.isJsonObject) {
                    items.add(gson.fromJson(_analytics, AnalyticsItem::class.java))
                }
            }
            return items
        }
}
