/*
 * Creates a LiveViewModel for Koin. It pairs an error handler supplied by the caller with the
 * banner task and the app data collection resolved from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.fragment.LiveViewModel
import com.zenvalix.stream.GetBannerLiveTask
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object LiveViewModelDefinition : (Scope, ParametersHolder) -> LiveViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): LiveViewModel {
        // Without a DefaultRxErrorHandler parameter this throws DefinitionParameterException,
        // naming the expected type's full class name, before any scope lookup runs.
        val handler: RxErrorHandler = holder.getOrNull(DefaultRxErrorHandler::class)
                ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        return LiveViewModel(
                handler,
                scope.get<GetBannerLiveTask>(),
                scope.get<AppDataCollection>()
        )
    }
}
