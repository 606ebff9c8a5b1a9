/*
 * Creates a PurchaseRecommendedViewModel for Koin from the app config task, the API connection and
 * the wishlist repository, all taken from the scope.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.product.recommended.PurchaseRecommendedViewModel
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.GetAppConfigTask
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseRecommendedViewModelDefinition : (Scope, ParametersHolder) -> PurchaseRecommendedViewModel {
    /**
     * No definition parameters are read, so callers need not pass anything.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): PurchaseRecommendedViewModel {
        return PurchaseRecommendedViewModel(
                scope.get<GetAppConfigTask>(),
                scope.get<AzaApiConnection>(),
                scope.get<WishlistRepository>()
        )
    }
}
