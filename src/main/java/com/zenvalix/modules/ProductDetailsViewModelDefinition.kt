/*
 * Koin factory that builds a ProductDetailsViewModel with no dependencies, ignoring both the scope
 * and any parameters it is given.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.product.details.ProductDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductDetailsViewModelDefinition: ((Scope, ParametersHolder) -> ProductDetailsViewModel) {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductDetailsViewModel {
        return ProductDetailsViewModel()
    }
}
