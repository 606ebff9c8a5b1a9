/*
 * Fetches the user's returns and exchanges through AzaApiConnection. The RxApiDataTask base caches
 * the first successful result and drops it when a CacheEvents.User event matches.
 */
package com.zenvalix.tasks

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.returns.ReturnsAndExchangesResponse
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.base.RxApiDataTask
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

class GetMyReturnsAndExchangesTask(private val apiDataSource: AzaApiConnection) :
    RxApiDataTask<AzaResponse<ReturnsAndExchangesResponse?>>() {

    /**
     * False when nothing is cached or when the response is not a success.
     */
    override fun isDataValid(): Boolean = dataOrNull?.isSuccess ?: false

    override val correspondingEventsTypes: List<KClass<out BaseEvent>> = arrayListOf(CacheEvents.User::class)

    /**
     * Also maps network errors, which the product and segmentation tasks do not do.
     */
    public override fun loadData(): Single<AzaResponse<ReturnsAndExchangesResponse?>> =
        apiDataSource.getMyReturnsAndExchanges().mapAzaResponse().mapNetworkErrors()

}
