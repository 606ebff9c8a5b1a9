/*
 * Decides, for each endpoint, whether a deep link needs a logged-in user and whether the menu
 * should close.
 */
package com.zenvalix.navigation.deeplink

class DefaultDeeplinkMapper : DeeplinkMapper {
    /**
     * Only these 13 endpoints require login, so MY_ACCOUNT and every other endpoint return false.
     */
    override fun isAuthorizationRequired(endpoint: DeeplinkEndpoints): Boolean =
        endpoint in arrayOf(
            DeeplinkEndpoints.MY_POINTS,
            DeeplinkEndpoints.MY_AGREEMENTS,
            DeeplinkEndpoints.MY_ORDERS,
            DeeplinkEndpoints.EDIT_MY_ACCOUNT,
            DeeplinkEndpoints.ORDERS,
            DeeplinkEndpoints.ORDER_DETAILS,
            DeeplinkEndpoints.CHECKOUT,
            DeeplinkEndpoints.CHANGE_PASSWORD,
            DeeplinkEndpoints.CHANGE_SHIPMENT_ADDRESS,
            DeeplinkEndpoints.ONLY_LOYAL,
            DeeplinkEndpoints.JOIN_LOYAL,
            DeeplinkEndpoints.JOIN_LOYAL_PROGRAM,
            DeeplinkEndpoints.ADDRESSES_LIST
        )

    /**
     * Returns true for every endpoint.
     */
    override fun isCloseMenuNeeded(deeplinkEndpoints: DeeplinkEndpoints) = true
}
