/*
 * After the profile request succeeds, records the begin-checkout analytics event and then
 * navigates to the checkout endpoint.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.user.UserProfileResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints

internal class GoToCheckoutSuccessHandler(
    private val fragment: CartFragment
) : Function1<AzaResponse.Success<UserProfileResponse>, Unit> {
    override fun invoke(success: AzaResponse.Success<UserProfileResponse>) {
        // When the view model holds no analytics item, the event is skipped, but navigation still
        // happens.
        fragment.viewModel.analyticsItem.value?.also { item ->
            AnalyticsManager.beginCheckout(item)
        }

        NavHelper.endpoint(DeeplinkEndpoints.CHECKOUT)
            .sendEvent()
    }
}
