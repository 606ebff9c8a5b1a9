/*
 * Builds a CartViewModel for Koin. The error handler comes from parameters passed at the call
 * site, and the six repositories and tasks are resolved from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.cart.CartViewModel
import com.zenvalix.utils.DefaultRxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CartViewModelDefinition: ((Scope, ParametersHolder) -> CartViewModel) {
    override fun invoke(scope: Scope, params: ParametersHolder): CartViewModel {
        return CartViewModel(
            rxErrorHandler = params.get<DefaultRxErrorHandler>(),
            cartRepository = scope.get(),
            userRepository = scope.get(),
            wishlistRepository = scope.get(),
            getRecommendationTask = scope.get(),
            getMyPointsTask = scope.get(),
            getAppConfigTask = scope.get()
        )
    }
}
