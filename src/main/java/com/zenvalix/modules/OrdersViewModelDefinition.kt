/*
 * Creates an OrdersViewModel for Koin, taking its error handler, recommendation task, API
 * connection and app config task from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.myOrders.OrdersViewModel
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.recommendation.GetRecommendationTask
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrdersViewModelDefinition : (Scope, ParametersHolder) -> OrdersViewModel {
    /**
     * Passed parameters are unused. The four arguments are positional and must keep the
     * constructor's order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = OrdersViewModel(
        scope.get<RxErrorHandler>(),
        scope.get<GetRecommendationTask>(),
        scope.get<AzaApiConnection>(),
        scope.get<GetAppConfigTask>()
    )
}
