/*
 * Creates a CheckoutViewModel for Koin from an error handler passed as a definition parameter,
 * plus the checkout API and environment helper taken from the scope. Creation fails if the handler
 * is absent.
 */
package com.zenvalix.modules

import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.new_design.ui.checkout.CheckoutViewModel
import com.zenvalix.services.aza.CheckoutApi
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object CheckoutViewModelDefinition : (Scope, ParametersHolder) -> CheckoutViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): CheckoutViewModel {
        val handler: RxErrorHandler = holder.getOrNull(DefaultRxErrorHandler::class)
                ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        // The arguments are positional, so they must stay in the CheckoutViewModel constructor
        // order: handler, CheckoutApi, EnvironmentHelper.
        return CheckoutViewModel(
                handler,
                scope.get<CheckoutApi>(),
                scope.get<EnvironmentHelper>()
        )
    }
}
