/*
 * Defines the one-off events the product view model posts to drive its view.
 */
package com.zenvalix.fragment.product

sealed class NewProductViewEvents {
    object ClearObservers : NewProductViewEvents()
    object SetUpObservers : NewProductViewEvents()
    object ScrollToTop : NewProductViewEvents()
    object ProductNotFound : NewProductViewEvents()
}
