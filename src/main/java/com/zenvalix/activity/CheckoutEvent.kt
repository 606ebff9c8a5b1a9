/*
 * Models checkout events as a sealed hierarchy, so an exhaustive when over CheckoutEvent must
 * handle each subclass; ShowAddressesForm alone is a data class with value equality, while the
 * other events compare by identity.
 */
package com.zenvalix.activity

import com.zenvalix.model.azaApi.checkout.DeliveryItem

sealed class CheckoutEvent {
    class ShowMap(val item: DeliveryItem) : CheckoutEvent()

    data class ShowAddressesForm(
        val shouldShowCompanyForm: Boolean = false
    ) : CheckoutEvent()

    class ShowAddresses : CheckoutEvent()

    class OnResult(val isSuccess: Boolean, val orderId: String) : CheckoutEvent()

    class OnPayUStatus(val orderId: String) : CheckoutEvent()

    class BackToSummary : CheckoutEvent()

    class ReturnToApp(val isSuccess: Boolean, val loginAction: Boolean = false, val showRate: Boolean = false) : CheckoutEvent()
}
