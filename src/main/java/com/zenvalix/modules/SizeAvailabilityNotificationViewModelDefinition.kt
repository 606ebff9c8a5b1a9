/*
 * Koin factory for SizeAvailabilityNotificationViewModel. The error handler must be passed in by
 * the caller as a definition parameter. The user and wishlist repositories, the API connection and
 * the app-config task are resolved from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.product.size.subscription.SizeAvailabilityNotificationViewModel
import com.zenvalix.utils.DefaultRxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SizeAvailabilityNotificationViewModelDefinition: ((Scope, ParametersHolder) -> SizeAvailabilityNotificationViewModel) {
    override fun invoke(scope: Scope, params: ParametersHolder): SizeAvailabilityNotificationViewModel {
        return SizeAvailabilityNotificationViewModel(
            rxErrorHandler = params.get<DefaultRxErrorHandler>(),
            userRepository = scope.get(),
            wishlistRepository = scope.get(),
            azaApiConnection = scope.get(),
            getAppConfigTask = scope.get()
        )
    }
}
