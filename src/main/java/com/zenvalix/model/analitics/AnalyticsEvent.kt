/*
 * Carries the optional product and order details of one analytics event and turns them into
 * Android Bundles, each keyed for a different destination. Callers fill an event through the
 * constructor or the nested Builder, which copies every field except the error, and may then
 * attach an exception with addLog. Each build method reads the shared nullable fields and skips
 * null ones. buildForLog merges the Firebase and Facebook bundles and adds the error's stack
 * trace.
 */
package com.zenvalix.model.analitics

import android.os.Bundle
import com.zenvalix.model.azaApi.orders.OrderProduct
import java.io.Serializable

/**
 * ean, size, fromRecommendation, campaignHash, campaignId, profit, numItems and items are held on
 * the event, but none of the bundle builders in this class write them.
 */
class AnalyticsEvent(
    var id: Long? = null,
    var name: String? = null,
    var ean: String? = null,
    var size: String? = null,
    var price: Float? = null,
    var fromRecommendation: Boolean = false,
    var campaignHash: String? = null,
    var campaignId: String? = null,
    var currency: String? = null,
    var value: Double? = null,
    var profit: Double? = null,
    var shippingCost: Double? = null,
    var paymentType: Int? = null,
    var numItems: Int? = null,
    var transactionId: String? = null,
    var link: String? = null,
    var items: List<OrderProduct>? = null,
    var error: Exception? = null
) {
    /**
     * Always writes contentType; the id, when present, goes in as a string under two keys, so id
     * 42 with currency EUR gives fb_content_id "42", fb_content "42" and fb_currency "EUR".
     */
    fun buildForIxlera(contentType: String): Bundle {
        val bundle = Bundle()
        bundle.putString("fb_content_type", contentType)
        this.id?.let {
            bundle.putString("fb_content_id", it.toString())
            bundle.putString("fb_content", it.toString())
        }
        this.currency?.let { bundle.putString("fb_currency", it.toString()) }
        return bundle
    }

    /**
     * Keeps each value's own type, so id is a Long under item_id and price a Float, unlike the
     * string id in the Facebook bundle; link is reported under source. Null fields add no key, so
     * an empty event gives an empty bundle.
     */
    fun buildForFirebase(): Bundle {
        val bundle = Bundle()
        id?.let { bundle.putLong("item_id", it) }
        name?.let { bundle.putString("item_name", it) }
        price?.let { bundle.putFloat("price", it) }
        currency?.let { bundle.putString("currency", it) }
        value?.let { bundle.putDouble("value", it) }
        shippingCost?.let { bundle.putDouble("shipping", it) }
        transactionId?.let { bundle.putString("transaction_id", it) }
        link?.let { bundle.putString("source", it) }
        paymentType?.let { bundle.putInt("payment_type", it) }

        return bundle
    }

    /**
     * With no argument the content type defaults to product; the id is written as a string, and
     * name goes under fb_description.
     */
    fun buildForFacebook(contentType: String? = null): Bundle {
        val bundle = Bundle()
        bundle.putString("fb_content_type", contentType ?: "product")
        id?.let { bundle.putString("fb_content_id", it.toString()) }
        name?.let { bundle.putString("fb_description", it) }
        currency?.let { bundle.putString("fb_currency", it) }
        return bundle
    }

    /**
     * The Firebase and Facebook key sets share no names, so putAll adds to the first bundle rather
     * than overwriting it; the Facebook half always carries content type product here.
     */
    fun buildForLog(): Bundle {
        val bundle = buildForFirebase()
        bundle.putAll(buildForFacebook())

        // Stores the exception's stack trace array, not the exception itself, under ERROR.
        error?.let {
            bundle.putSerializable("ERROR", it.stackTrace as Serializable)
        }

        return bundle
    }

    /**
     * Each setter assigns one field and returns this, so calls chain in any order and a later call
     * for the same field wins; there is no error setter, so use addLog on the built event.
     */
    class Builder {
        private var id: Long? = null
        private var name: String? = null
        private var ean: String? = null
        private var size: String? = null
        private var price: Float? = null
        private var fromRecommendation: Boolean = false
        private var campaignHash: String? = null
        private var campaignId: String? = null
        private var currency: String? = null
        private var value: Double? = null
        private var profit: Double? = null
        private var shippingCost: Double? = null
        private var paymentType: Int? = null
        private var numItems: Int? = null
        private var transactionId: String? = null
        private var link: String? = null
        private var items: List<OrderProduct>? = null

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setProductId(productId: Long): Builder {
            this.id = productId
            return this
        }

        fun setIsFromRecommendation(isFromRecommendation: Boolean): Builder {
            this.fromRecommendation = isFromRecommendation
            return this
        }

        fun setCampaignHash(campaignHash: String): Builder {
            this.campaignHash = campaignHash
            return this
        }

        fun setCampaignId(campaignId: String): Builder {
            this.campaignId = campaignId
            return this
        }

        fun setPrice(price: Float?): Builder {
            this.price = price
            return this
        }

        fun setCurrency(currency: String): Builder {
            this.currency = currency
            return this
        }

        fun setValue(value: Double): Builder {
            this.value = value
            return this
        }

        fun setProfit(profit: Double): Builder {
            this.profit = profit
            return this
        }

        fun setShippingCost(shippingCost: Double): Builder {
            this.shippingCost = shippingCost
            return this
        }

        fun setTransactionId(transactionId: String): Builder {
            this.transactionId = transactionId
            return this
        }

        fun setNumItems(numItems: Int): Builder {
            this.numItems = numItems
            return this
        }

        fun setItems(items: List<OrderProduct>?): Builder {
            this.items = items
            return this
        }

        fun setUrl(link_href: String?): Builder {
            this.link = link_href
            return this
        }

        fun setPaymentType(paymentTypeId: Int): Builder {
            this.paymentType = paymentTypeId
            return this
        }

        fun setEan(ean: String?): Builder {
            this.ean = ean
            return this
        }

        fun setSize(size: String?): Builder {
            this.size = size
            return this
        }

        /**
         * Arguments are passed by position and must keep the constructor's order; error is left at
         * its null default.
         */
        fun build(): AnalyticsEvent {
            return AnalyticsEvent(id, name, ean, size, price, fromRecommendation, campaignHash, campaignId, currency, value, profit, shippingCost, paymentType, numItems, transactionId, link, items)
        }
    }


    /**
     * Mutates this event rather than copying it and returns it, so it can be chained after
     * build(); only buildForLog reads the stored error.
     */
    fun addLog(e: Exception): AnalyticsEvent {
        this.error = e
        return this
    }
}
