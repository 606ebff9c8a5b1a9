/*
 * Creates a MyPointsFragmentViewModel for Koin. The error handler comes from the definition
 * parameters, while the user repository, points task and app config task come from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.fragment.userProfile.MyPointsFragmentViewModel
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.user.GetMyPointsTask
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object MyPointsFragmentViewModelDefinition : (Scope, ParametersHolder) -> MyPointsFragmentViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): MyPointsFragmentViewModel {
        // The error handler must be passed in as a DefaultRxErrorHandler parameter
        val handler: RxErrorHandler = holder.getOrNull(DefaultRxErrorHandler::class)
                ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        // The scope lookups run only after the handler check passes, so a missing handler fails
        // fast. Any of the three scope lookups can still throw if its type has no definition in
        // Koin.
        return MyPointsFragmentViewModel(
                handler,
                scope.get<UserRepository>(),
                scope.get<GetMyPointsTask>(),
                scope.get<GetAppConfigTask>()
        )
    }
}
