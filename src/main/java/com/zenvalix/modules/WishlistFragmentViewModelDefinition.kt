/*
 * Builds a WishlistFragmentViewModel for Koin from a DefaultRxErrorHandler passed in the call's
 * parameters. Its other dependencies are the wishlist, cart and user repositories plus the
 * recommendation and app config tasks, all resolved from the scope. The handler lookup runs first,
 * so a missing parameter fails before any scope resolution.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.wishlist.WishlistFragmentViewModel
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.recommendation.GetRecommendationTask
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object WishlistFragmentViewModelDefinition : (Scope, ParametersHolder) -> WishlistFragmentViewModel {
    /**
     * The handler is matched by the DefaultRxErrorHandler class, so passing some other
     * RxErrorHandler still ends in DefinitionParameterException.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): WishlistFragmentViewModel {
        // The error handler is supplied as a definition parameter, not resolved from the scope
        val handler: RxErrorHandler = params.getOrNull<DefaultRxErrorHandler>(DefaultRxErrorHandler::class)
            ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        return WishlistFragmentViewModel(
            handler,
            scope.get<WishlistRepository>(),
            scope.get<CartRepository>(),
            scope.get<GetRecommendationTask>(),
            scope.get<UserRepository>(),
            scope.get<GetAppConfigTask>()
        )
    }
}
