/*
 * Creates an OrderDetailsViewModel for Koin by resolving all five dependencies from the scope, the
 * error handler included, and ignores any passed parameters.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.orderDetails.OrderDetailsViewModel
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderDetailsViewModelDefinition : (Scope, ParametersHolder) -> OrderDetailsViewModel {
    /**
     * Unlike the definitions that read the handler from parameters, this one needs an
     * RxErrorHandler definition in the scope. Koin throws if none is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = OrderDetailsViewModel(
        scope.get<RxErrorHandler>(),
        scope.get<AzaApiConnection>(),
        scope.get<WishlistRepository>(),
        scope.get<UserRepository>(),
        scope.get<CartRepository>()
    )
}
