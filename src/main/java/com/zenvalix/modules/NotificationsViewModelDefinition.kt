/*
 * Koin factory for NotificationsViewModel: the error handler must arrive as a call-site parameter,
 * while the second argument is resolved from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.notifications.NotificationsViewModel
import com.zenvalix.utils.DefaultRxErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsViewModelDefinition: ((Scope, ParametersHolder) -> NotificationsViewModel ) {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationsViewModel {
        // The second argument's type is inferred from the constructor.
        return NotificationsViewModel(params.get<DefaultRxErrorHandler>(), scope.get())
    }
}
