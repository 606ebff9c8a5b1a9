/*
 * Builds a ProfileEditDataViewModel for Koin from an error handler supplied as a definition
 * parameter and the UserRepository resolved from the scope. A missing parameter raises
 * DefinitionParameterException naming the DefaultRxErrorHandler class before the repository lookup
 * runs.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.profile.edit.ProfileEditDataViewModel
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object ProfileEditDataViewModelDefinition : (Scope, ParametersHolder) -> ProfileEditDataViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileEditDataViewModel {
        // The error handler has to be passed in as a definition parameter
        val errorHandler: RxErrorHandler = params.getOrNull<DefaultRxErrorHandler>(DefaultRxErrorHandler::class)
            ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        // Resolved with no qualifier or parameters, so the scope's default UserRepository binding
        // is used.
        val userRepository = scope.get<UserRepository>(UserRepository::class, null, null)
        return ProfileEditDataViewModel(errorHandler, userRepository)
    }
}
