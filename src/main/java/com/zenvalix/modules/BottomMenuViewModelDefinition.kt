/*
 * Koin factory that ignores both the scope and the parameters and returns a new
 * BottomMenuViewModel on every call.
 */
package com.zenvalix.modules

import com.zenvalix.activity.main.BottomMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BottomMenuViewModelDefinition : ((Scope, ParametersHolder) -> BottomMenuViewModel) {
    override fun invoke(scope: Scope, params: ParametersHolder): BottomMenuViewModel {
        return BottomMenuViewModel()
    }
}
