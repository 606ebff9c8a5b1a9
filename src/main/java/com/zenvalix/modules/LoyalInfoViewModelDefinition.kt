/*
 * Builds a LoyalInfoViewModel for Koin. It combines a handler passed as a definition parameter
 * with the segmentation task, the app config task and the user repository, all resolved from the
 * scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.loyal.LoyalInfoViewModel
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.GetSegmentationTask
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object LoyalInfoViewModelDefinition : (Scope, ParametersHolder) -> LoyalInfoViewModel {
    /**
     * When the parameters hold no DefaultRxErrorHandler, this throws DefinitionParameterException
     * naming the handler's full class name, and the scope is never queried.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LoyalInfoViewModel {
        // The error handler is supplied as a definition parameter, not resolved from the scope
        val handler: RxErrorHandler = params.getOrNull<DefaultRxErrorHandler>(DefaultRxErrorHandler::class)
            ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        return LoyalInfoViewModel(
            handler,
            scope.get<GetSegmentationTask>(),
            scope.get<GetAppConfigTask>(),
            scope.get<UserRepository>()
        )
    }
}
