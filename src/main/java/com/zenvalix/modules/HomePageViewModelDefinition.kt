/*
 * Builds a HomePageViewModel for Koin by taking the error handler from the call's parameters and
 * resolving every other dependency from the scope. The object is itself the definition function,
 * so a module can register it wherever a function of type (Scope, ParametersHolder) ->
 * HomePageViewModel is expected.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.home.HomePageViewModel
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.HomePageRepository
import com.zenvalix.repository.SearchRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.GetHotDealTask
import com.zenvalix.tasks.GetMenuTask
import com.zenvalix.tasks.recommendation.GetBestsellersTask
import com.zenvalix.tasks.recommendation.GetRecommendationTask
import com.zenvalix.tasks.user.GetMyPointsTask
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object HomePageViewModelDefinition : (Scope, ParametersHolder) -> HomePageViewModel {
    /**
     * Creation fails before any scope lookup when no DefaultRxErrorHandler was passed, so callers
     * must supply one each time they request this view model. An RxErrorHandler of another class
     * is not matched by this lookup.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HomePageViewModel {
        // The error handler is supplied as a definition parameter, not resolved from the scope
        val handler: RxErrorHandler = params.getOrNull<DefaultRxErrorHandler>(DefaultRxErrorHandler::class)
            ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        // The arguments are positional, so their order must follow the HomePageViewModel
        // constructor. Each scope.get throws if its type has no definition in the scope.
        return HomePageViewModel(
            handler,
            scope.get<GenderRepository>(),
            scope.get<HomePageRepository>(),
            scope.get<WishlistRepository>(),
            scope.get<UserRepository>(),
            scope.get<GetRecommendationTask>(),
            scope.get<GetBestsellersTask>(),
            scope.get<GetAppConfigTask>(),
            scope.get<GetHotDealTask>(),
            scope.get<GetMyPointsTask>(),
            scope.get<GetMenuTask>(),
            scope.get<SearchRepository>()
        )
    }
}
