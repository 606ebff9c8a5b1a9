/*
 * RichProduct is a Product that also carries an analytics item. Product.toRichProduct creates an
 * empty one, fills it through insertData, and then attaches the analytics.
 */
package com.zenvalix.model.azaApi.productList

import com.zenvalix.model.analitics.AnalyticsItem

class RichProduct : Product() {

    /**
     * Fields are copied by reference, so the lists are shared with the source.
     * addedToBasketFromStylization, omnibus and correlationId are not copied. The result still
     * equals the source, because id, productCode, ean and name all match.
     */
    fun insertData(product : Product) {
        this.id = product.id
        this.name = product.name
        this.photoZoom = product.photoZoom
        this.photoGallery = product.photoGallery
        this.sizes = product.sizes
        this.price = product.price
        this.sellPrice = product.sellPrice
        this.isProductOfTheDay = product.isProductOfTheDay
        this.hasSizeTable = product.hasSizeTable
        this.colors = product.colors
        this.labels = product.labels
        this.ean = product.ean
        this.areSizesUnified = product.areSizesUnified
        this.productCode = product.productCode
        this.promotedCoupons = product.promotedCoupons
        this.historyPriceLong = product.historyPriceLong
        this.historyPriceTooltip = product.historyPriceTooltip
        this.historyPrice = product.historyPrice
        this.pointsLabel = product.pointsLabel
        this.willBeAvailable = product.willBeAvailable
    }

    var analyticsItem : AnalyticsItem? = null
}
