/*
 * Reports app opens, installs and completed sales to the TradeDoubler SDK. applicationStart
 * creates the SDK instance and sets the organisation id and secret before tracking the open and
 * the install. It must therefore run before trackSale, which reaches the SDK through getInstance.
 */
package com.zenvalix.manager.analytics

import android.app.Application
import com.zenvalix.model.azaApi.checkout.PlaceOrderData
import com.tradedoubler.sdk.ReportEntry
import com.tradedoubler.sdk.ReportInfo
import com.tradedoubler.sdk.TradeDoublerSdk
import java.util.Currency

object TradeDoublerManager {

    private const val ORGANIZATION_ID = "YOUR_ORGANIZATION_ID"
    private const val SECRET_KEY = "YOUR_SECRET_CODE"
    private const val APP_ID = "YOUR_APP_ID"
    private const val PROGRAM_ID = "YOUR_PROGRAM_ID"

    fun applicationStart(app: Application) {
        TradeDoublerSdk.create(app)
        TradeDoublerSdk.getInstance().setOrganizationId(ORGANIZATION_ID)
        TradeDoublerSdk.getInstance().setSecretCode(SECRET_KEY)
        TradeDoublerSdk.getInstance().trackOpenApp()
        TradeDoublerSdk.getInstance().trackInstall(APP_ID)
    }

    fun trackSale(placeOrderData: PlaceOrderData) {
        // The order id as text. With no order this is the string null.
        val order = "${placeOrderData.order?.id}"

        // Each order product becomes a report entry of id, title (empty when null), price and
        // quantity. With no order or no product list, the report is empty.
        val list = placeOrderData.order?.orderProductList?.map {
            ReportEntry(
                it.productId.toString(), it.title ?: "", it.price, it.quantity
            )
        } ?: listOf()
        val reportInfo = ReportInfo(list)

        // Sale value excludes shipment cost
        var orderValue = 0.0
        placeOrderData.order?.let {
            // For example, a totalPrice of 120 with a shipmentCost of 15 reports 105.0. With no
            // order the value stays 0.0.
            orderValue = (it.totalPrice - it.shipmentCost).toDouble()
        }

        val orderCurrency = Currency.getInstance("PLN").currencyCode

        TradeDoublerSdk.getInstance().trackSale(
            PROGRAM_ID,
            order,
            orderValue,
            orderCurrency,
            null,
            reportInfo
        )
    }

}
