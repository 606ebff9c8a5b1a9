/*
 * Creates an AddressViewModel when Koin asks for one. It combines an error handler that the caller
 * passes in with the address and user repositories resolved from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.AddressViewModel
import com.zenvalix.repository.AddressRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object AddressViewModelDefinition : (Scope, ParametersHolder) -> AddressViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): AddressViewModel {
        // The lookup uses the DefaultRxErrorHandler class. A handler that implements
        // RxErrorHandler some other way is not matched, and creation fails here.
        val handler: RxErrorHandler = holder.getOrNull(DefaultRxErrorHandler::class)
                ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        return AddressViewModel(
                handler,
                scope.get<AddressRepository>(),
                scope.get<UserRepository>()
        )
    }
}
