/*
 * Creates a SearchViewModel for Koin by resolving six dependencies from the scope: the error
 * handler, the search, home page and wishlist repositories, the recommendation task and the app
 * config task.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.component.search.SearchViewModel
import com.zenvalix.repository.HomePageRepository
import com.zenvalix.repository.SearchRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.recommendation.GetRecommendationTask
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for SearchViewModel, taking the scope and parameter arguments of invoke.
 */
internal object SearchViewModelDefinition : (Scope, ParametersHolder) -> SearchViewModel {
    /**
     * The params argument is ignored, so values passed when requesting this view model have no
     * effect. If any of the six types lacks a scope definition, Koin throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = SearchViewModel(
        scope.get<RxErrorHandler>(),
        scope.get<SearchRepository>(),
        scope.get<HomePageRepository>(),
        scope.get<WishlistRepository>(),
        scope.get<GetRecommendationTask>(),
        scope.get<GetAppConfigTask>()
    )
}
