/*
 * Fetches the categories menu as a mapped API response, to be reloaded on category cache events.
 */
package com.zenvalix.tasks

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.menu.MenuResponse
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.base.RxApiDataTask
import kotlin.reflect.KClass

class GetCategoriesMenuTask( private val apiDataSource: AzaApiConnection) :
    RxApiDataTask<AzaResponse<MenuResponse>>() {

    /**
     * This is the event type that AppDataCollection matches to decide whether to reload this task.
     */
    override val correspondingEventsTypes: List<KClass<out BaseEvent>> = listOf(CacheEvents.Categories::class)



    /**
     * False when nothing is loaded or the last response was not a success.
     */
    override fun isDataValid() = getDataOrNull()?.isSuccess() ?: false

    override fun loadData() =
        apiDataSource.loadMenu()
            .mapAzaResponse()


}
