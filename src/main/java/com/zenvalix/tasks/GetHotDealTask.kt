/*
 * Fetches hot deals as a mapped API response and declares no cache event types.
 */
package com.zenvalix.tasks

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.HotDealResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.base.RxApiDataTask
import kotlin.reflect.KClass

class GetHotDealTask(private val apiDataSource: AzaApiConnection) :
    RxApiDataTask<AzaResponse<HotDealResponse>>() {

    /**
     * Empty, so no event type is declared as triggering a reload of this task.
     */
    override val correspondingEventsTypes = emptyList<KClass<out BaseEvent>>()

    /**
     * False when nothing is loaded or the response was not a success.
     */
    override fun isDataValid() = getDataOrNull()?.isSuccess() ?: false

    override fun loadData() =
        apiDataSource.getHotDeals()
            .mapAzaResponse()
}
