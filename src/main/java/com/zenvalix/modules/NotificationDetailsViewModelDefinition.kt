/*
 * Creates a NotificationDetailsViewModel for Koin from an error handler that the caller passes as
 * a parameter, plus one dependency taken from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.notificationDetails.NotificationDetailsViewModel
import com.zenvalix.utils.DefaultRxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationDetailsViewModelDefinition :  ((Scope, ParametersHolder) -> NotificationDetailsViewModel ) {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationDetailsViewModel {
        // Without a DefaultRxErrorHandler among the passed parameters, this lookup fails.
        return NotificationDetailsViewModel(params.get<DefaultRxErrorHandler>(), scope.get())
    }
}
