/*
 * Koin factory returning a fresh ProductOpinionVerifiedViewModel with no constructor arguments;
 * the scope and parameters it receives are not used.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.product.opinion.verified.ProductOpinionVerifiedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductOpinionVerifiedViewModelDefinition: ((Scope, ParametersHolder) -> ProductOpinionVerifiedViewModel) {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductOpinionVerifiedViewModel {
        return ProductOpinionVerifiedViewModel()
    }
}
