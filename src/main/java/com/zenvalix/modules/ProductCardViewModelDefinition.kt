/*
 * Creates a ProductCardViewModel for Koin from an error handler passed by the caller and four
 * dependencies resolved from the scope: the cart and wishlist repositories, the product task and
 * the listing repository. Unlike the product-detail definition, it takes no product id parameter.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.product.ProductCardViewModel
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.ListingRepo
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.tasks.GetProductTask
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.RxErrorHandler
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object ProductCardViewModelDefinition : (Scope, ParametersHolder) -> ProductCardViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ProductCardViewModel {
        val handler: RxErrorHandler = holder.getOrNull(DefaultRxErrorHandler::class)
                ?: throw DefinitionParameterException("No value found for type '${DefaultRxErrorHandler::class.getFullName()}'")
        // The arguments are passed by position, so any reordering must follow the
        // ProductCardViewModel constructor order.
        return ProductCardViewModel(
                handler,
                scope.get<CartRepository>(),
                scope.get<WishlistRepository>(),
                scope.get<GetProductTask>(),
                scope.get<ListingRepo>()
        )
    }
}
