/*
 * A Koin definition that returns a new ReturnsUnauthorizedViewModel each time invoke runs, needing
 * nothing from the scope or the parameters.
 */
package com.zenvalix.modules

import com.zenvalix.fragment.returns.ReturnsUnauthorizedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReturnsUnauthorizedViewModelDefinition : (Scope, ParametersHolder) -> ReturnsUnauthorizedViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = ReturnsUnauthorizedViewModel()
}
