/*
 * Handles a failed profile request made before checkout: an unauthorized error sends the user to
 * the login endpoint, and any other error is shown with the network error helper.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.user.UserProfileResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.services.ErrorType
import com.zenvalix.util.helpers.NetworkHelper

internal class GoToCheckoutErrorHandler(
    private val fragment: CartFragment
) : Function1<AzaResponse.Error<UserProfileResponse>, Unit> {
    override fun invoke(error: AzaResponse.Error<UserProfileResponse>) {
        if (error.error.errorType == ErrorType.UNAUTHORIZED) {
            NavHelper.endpoint(DeeplinkEndpoints.LOGIN).sendEvent()
        } else {
            // requireView throws if the fragment has no view at this point.
            NetworkHelper.onResponseError(
                fragment.requireView(),
                error.error,
                true
            )
        }
    }
}
