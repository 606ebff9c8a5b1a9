/*
 * Koin factory for AvailablePromoViewModel: the caller must pass the error handler as a definition
 * parameter, and the two other dependencies come from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.availablePromoList.AvailablePromoViewModel
import com.zenvalix.utils.DefaultRxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AvailablePromoViewModelDefinition: ((Scope, ParametersHolder) -> AvailablePromoViewModel ) {
    override fun invoke(scope: Scope, params: ParametersHolder): AvailablePromoViewModel {
        // Each scope.get() takes its type from the constructor slot it fills.
        return AvailablePromoViewModel(params.get<DefaultRxErrorHandler>(), scope.get(), scope.get())
    }
}
