/*
 * Koin factory that builds a FiltersProductViewModel from one scope-resolved dependency, whose
 * type is inferred from the constructor; any passed parameters are ignored.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.filters.FiltersProductViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FiltersProductViewModelDefinition: ((Scope, ParametersHolder) -> FiltersProductViewModel) {
    override fun invoke(scope: Scope, params: ParametersHolder): FiltersProductViewModel {
        return FiltersProductViewModel(scope.get())
    }
}
