/*
 * A Koin definition that creates a new MainActivityViewModel with no dependencies, ignoring both
 * the scope and any passed parameters.
 */
package com.zenvalix.modules

import com.zenvalix.activity.main.MainActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainActivityViewModelDefinition : (Scope, ParametersHolder) -> MainActivityViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = MainActivityViewModel()
}
