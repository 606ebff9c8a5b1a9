/*
 * Koin factory for MainMenuFragmentViewModel that combines an error handler supplied by the caller
 * with dependencies resolved from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.fragment.menu.MainMenuFragmentViewModel
import com.zenvalix.utils.DefaultRxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainMenuFragmentViewModelDefinition : (Scope, ParametersHolder) -> MainMenuFragmentViewModel {
    /**
     * params.get throws DefinitionParameterException itself when no DefaultRxErrorHandler was
     * passed; the named arguments let each untyped scope.get() take its type from its parameter.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MainMenuFragmentViewModel {
        // The error handler comes from the caller's parameters, the rest from the scope.
        return MainMenuFragmentViewModel(
            rxErrorHandler = params.get<DefaultRxErrorHandler>(),
            userRepository = scope.get(),
            languageManager = scope.get(),
            getMenuTask = scope.get()
        )
    }
}
