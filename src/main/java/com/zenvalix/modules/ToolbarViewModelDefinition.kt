/*
 * Creates a ToolbarViewModel for Koin with no dependencies. Both the scope and the passed
 * parameters go unused.
 */
package com.zenvalix.modules

import com.zenvalix.activity.main.ToolbarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ToolbarViewModelDefinition : (Scope, ParametersHolder) -> ToolbarViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ToolbarViewModel {
        return ToolbarViewModel()
    }
}
