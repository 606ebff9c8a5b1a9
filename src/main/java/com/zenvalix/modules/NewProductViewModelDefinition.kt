/*
 * Creates a NewProductViewModel for Koin from two definition parameters, a product id and an error
 * handler, plus cart, wishlist and product-fetching dependencies from the scope. If either
 * parameter is missing, creation raises DefinitionParameterException.
 */
package com.zenvalix.modules

import com.zenvalix.fragment.product.NewProductViewModel
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.tasks.GetProductTask
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object NewProductViewModelDefinition : (Scope, ParametersHolder) -> NewProductViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): NewProductViewModel {
        // The id is looked up under Long::class and converted with toLong(), so passing 42L gives
        // productId 42. The id is read before the handler, so when both are missing the error
        // names Long.
        val productId: Long = (holder.getOrNull<Number>(Long::class)
                ?: throw DefinitionParameterException("No value found for type '${Long::class.getFullName()}'")).toLong()
        val handler: RxErrorHandler = holder.getOrNull(DefaultRxErrorHandler::class)
                ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        return NewProductViewModel(
                productId,
                handler,
                scope.get<CartRepository>(),
                scope.get<WishlistRepository>(),
                scope.get<GetProductTask>()
        )
    }
}
