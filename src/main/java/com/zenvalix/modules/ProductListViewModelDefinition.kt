/*
 * Builds a ProductListViewModel for Koin from a caller-supplied error handler parameter and two
 * dependencies resolved from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.listing.ProductListViewModel
import com.zenvalix.utils.DefaultRxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductListViewModelDefinition: ((Scope, ParametersHolder) -> ProductListViewModel) {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductListViewModel {
        // This call fails if no DefaultRxErrorHandler was passed in.
        return ProductListViewModel(params.get<DefaultRxErrorHandler>(), scope.get(), scope.get())
    }
}
