/*
 * Koin factory for ProductOpinionViewModel: the error handler is taken from definition parameters,
 * and one further dependency is resolved from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.product.opinion.ProductOpinionViewModel
import com.zenvalix.utils.DefaultRxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductOpinionViewModelDefinition: ((Scope, ParametersHolder) -> ProductOpinionViewModel) {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductOpinionViewModel {
        // The scope lookup's type follows the constructor's second parameter.
        return ProductOpinionViewModel(params.get<DefaultRxErrorHandler>(), scope.get())
    }
}
