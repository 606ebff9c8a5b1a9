/*
 * Fetches the main menu as a mapped API response and declares no cache event types.
 */
package com.zenvalix.tasks

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.config.MainMenuResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.base.RxApiDataTask
import kotlin.reflect.KClass

class GetMenuTask(private val apiDataSource: AzaApiConnection) :
    RxApiDataTask<AzaResponse<MainMenuResponse>>() {

    /**
     * Empty, so no cache event is declared for this task.
     */
    override val correspondingEventsTypes = emptyList<KClass<out BaseEvent>>()

    /**
     * False when nothing is loaded or the last response was not a success.
     */
    override fun isDataValid() = getDataOrNull()?.isSuccess() ?: false

    override fun loadData() = apiDataSource.menu().mapAzaResponse()
}
