/*
 * Loads one product's view by id through AzaApiConnection, and the RxApiDataTask base caches the
 * result.
 */
package com.zenvalix.tasks

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.product.ProductViewResponse
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.base.RxApiDataTask
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

class GetProductTask(private val apiDataSource: AzaApiConnection) :
    RxApiDataTask<AzaResponse<ProductViewResponse>>() {

    override fun isDataValid(): Boolean = dataOrNull?.isSuccess ?: false
    /**
     * Must be set before invoking. The cache is not keyed by this id, so a later id gets the
     * earlier response until invalidateCache runs.
     */
    var productId: Long = -1

    /**
     * No event invalidates this cache.
     */
    override val correspondingEventsTypes: List<KClass<out BaseEvent>> = emptyList()

    public override fun loadData(): Single<AzaResponse<ProductViewResponse>> =
        apiDataSource.getProductById(productId).mapAzaResponse()

}
