/*
 * Forwards shop events to the Facebook app events SDK and reports any exception to Firebase
 * Analytics instead of throwing. A single AppEventsLogger is held in the object. It is created by
 * init or supplied through setLogger, and while it is null every call that goes through it does
 * nothing. Four event methods turn an AnalyticsEvent or Cart into a Bundle, add a JSON-like
 * fb_content string built by prepareContent, and log it with a value. Each failure path prints the
 * stack trace and sends a FACEBOOK_EVENT entry built from the exception.
 */
package com.zenvalix.manager.analytics

import android.content.Context
import android.os.Bundle
import com.zenvalix.model.analitics.AnalyticsEvent
import com.zenvalix.model.azaApi.cart.Cart
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

const val ERROR = "ERROR"
const val FACEBOOK = "FACEBOOK_EVENT"
const val PURCHASE_REVENUE = "purchase_revenue"

object FacebookAnalManager {
    /**
     * Shared by every method here; replacing it through setLogger affects all later events.
     */
    private var logger: AppEventsLogger? = null

    fun getLogger(): AppEventsLogger? {
        return logger
    }

    fun setLogger(logger: AppEventsLogger?) {
        this.logger = logger
    }

    fun init(context: Context) {
        logger = AppEventsLogger.newLogger(context)
    }

    /**
     * Sets user data on the SDK's static state, so it does not need init; only the email is given
     * and the nine other fields are passed as null.
     */
    fun setDataUser(email: String) {
        try {
            AppEventsLogger.setUserData(
                email,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsManager.firebaseAnalytics?.logEvent(
                "FACEBOOK_EVENT",
                AnalyticsEvent().addLog(e).buildForLog()
            )
        }
    }

    fun logRegistration() {
        try {
            logger?.logEvent("fb_mobile_complete_registration")
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsManager.firebaseAnalytics?.logEvent(
                "FACEBOOK_EVENT",
                AnalyticsEvent().addLog(e).buildForLog()
            )
        }
    }

    fun logAddToWishlist(event: AnalyticsEvent) {
        try {
            val fbParams = event.buildForFacebook()
            // A wishlist entry always counts as quantity 1.0, so id 42 gives fb_content
            // [{"id":"42","quantity":1.0}].
            val content = prepareContent(listOf(ParamEventContent(event.id.toString(), "1.0")))
            fbParams.putString("fb_content", content)
            logger?.logEvent(
                "fb_mobile_add_to_wishlist",
                (event.price ?: 0F).toDouble(),
                fbParams
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsManager.firebaseAnalytics?.logEvent(
                "FACEBOOK_EVENT",
                event.addLog(e).buildForLog()
            )
        }
    }

    fun logAddToCart(event: AnalyticsEvent) {
        try {
            val fbParams = event.buildForFacebook()
            val content = prepareContent(listOf(ParamEventContent(event.id.toString(), "1.0")))
            fbParams.putString("fb_content", content)

            logger?.logEvent(
                "fb_mobile_add_to_cart",
                (event.price ?: 0F).toDouble(),
                fbParams
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsManager.firebaseAnalytics?.logEvent(
                "FACEBOOK_EVENT",
                event.addLog(e).buildForLog()
            )
        }
    }

    fun logStartCheckout(cart: Cart) {
        try {
            val fbParams = Bundle().apply {
                // The item count is the number of cart lines, not the sum of their quantities;
                // payment info is always flagged as available.
                putInt("fb_num_items", cart.cartItemList.size)
                putInt("fb_payment_info_available", 1)
                putString("fb_currency", cart.currency)
                putString(
                    "fb_content_type",
                    "product"
                )

                // Pobierz identyfikatory produktów z listy pozycji koszyka
                val productIds = cart.cartItemList.map { it.productId }
                // Interpolating the list gives its toString form, so ids 12 and 34 become "[12,
                // 34]".
                putString("fb_content_id", "$productIds")
                // Each line's own quantity is used here, so quantities 1 and 2 produce
                // "quantity":1 and "quantity":2.
                val content = prepareContent(cart.cartItemList.map {
                    ParamEventContent(it.productId.toString(), it.quantity.toString())
                })
                putString("fb_content", content)
            }

            logger?.logEvent(
                "fb_mobile_initiated_checkout",
                cart.totalPrice,
                fbParams
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsManager.firebaseAnalytics?.logEvent(
                "FACEBOOK_EVENT",
                AnalyticsEvent().addLog(e).buildForLog()
            )
        }
    }

    fun logPurchasedEvent(event: AnalyticsEvent) {
        // Currency.getInstance below throws for a null or unknown currency code; the catch then
        // reports it, and the purchase_revenue event is skipped as well.
        try {
            val fbParams = Bundle().apply {
                putInt("fb_num_items", event.numItems ?: 0)
                putString("fb_content_id", event.transactionId)
                putString("fb_currency", event.currency)
                putString(
                    "fb_content_type",
                    "product"
                )
                // fb_order_id is added only when a transaction id exists.
                event.transactionId?.let {
                    putString("fb_order_id", it)
                }
                // Pobierz identyfikatory produktów z listy pozycji zdarzenia
                val productIds = event.items?.map { it.productId }
                // This replaces the transaction id stored under fb_content_id above, since a
                // Bundle keeps one value per key; when items is null the stored text is "null".
                putString("fb_content_id", "$productIds")
                // Null items give an empty list, so fb_content becomes "[]".
                val content = prepareContent(event.items?.map {
                    ParamEventContent(it.productId.toString(), it.quantity.toString())
                } ?: listOf())
                putString("fb_content", content)
            }

            // Zakup z kwotą zysku (profit), jeśli jest dostępna
            logger?.logPurchase(
                event.profit?.let { BigDecimal(it.toString()) },
                Currency.getInstance(event.currency),
                fbParams
            )

            // Dodatkowo wysyłane jest niestandardowe zdarzenie z wartością transakcji
            logger?.logEvent("purchase_revenue", event.value ?: 0.0, fbParams)
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsManager.firebaseAnalytics?.logEvent(
                "FACEBOOK_EVENT",
                event.addLog(e).buildForLog()
            )
        }
    }

    /**
     * Asks the SDK to send its queued events now rather than on its own schedule.
     */
    fun flush() {
        try {
            logger?.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsManager.firebaseAnalytics?.logEvent(
                "FACEBOOK_EVENT",
                AnalyticsEvent().addLog(e).buildForLog()
            )
        }
    }

    fun logViewContent(event: AnalyticsEvent) {
        try {
            // No fb_content is added here; the Bundle from buildForFacebook is sent as is.
            logger?.logEvent(
                "fb_mobile_content_view",
                (event.price ?: 0F).toDouble(),
                event.buildForFacebook()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsManager.firebaseAnalytics?.logEvent(
                "FACEBOOK_EVENT",
                AnalyticsEvent().addLog(e).buildForLog()
            )
        }
    }

    /**
     * Example: ids "12" and "34" with quantities 1 and 2 give
     * [{"id":"12","quantity":1},{"id":"34","quantity":2}]; an empty list gives "[]".
     */
    private fun prepareContent(contents: List<ParamEventContent>): String {
        // The id is quoted but the quantity is inserted as raw text, so each quantity string must
        // already be a valid JSON number for the result to parse.
        return contents.joinToString(prefix = "[", postfix = "]", separator = ",") {
            "{\"id\":\"${it.id}\",\"quantity\":${it.quantity}}"
        }
    }
}
