/*
 * Builds a CategoriesViewModel for Koin. The error handler must arrive as a definition parameter,
 * while the gender repository, the categories menu task and the search repository are resolved
 * from the scope in that order. The object's (Scope, ParametersHolder) signature lets it act
 * directly as the definition function.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.categories.CategoriesViewModel
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.SearchRepository
import com.zenvalix.tasks.GetCategoriesMenuTask
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object CategoriesViewModelDefinition : (Scope, ParametersHolder) -> CategoriesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CategoriesViewModel {
        // The error handler has to be passed in as a definition parameter
        val errorHandler: RxErrorHandler = params.getOrNull<DefaultRxErrorHandler>(DefaultRxErrorHandler::class)
            ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        // A null qualifier and null parameters ask the scope for the default binding of each type.
        // The parameter check above runs first, so a missing error handler fails before any
        // repository is looked up.
        val genderRepository = scope.get<GenderRepository>(GenderRepository::class, null, null)
        val categoriesMenuTask = scope.get<GetCategoriesMenuTask>(GetCategoriesMenuTask::class, null, null)
        val searchRepository = scope.get<SearchRepository>(SearchRepository::class, null, null)

        return CategoriesViewModel(errorHandler, genderRepository, categoriesMenuTask, searchRepository)
    }
}
