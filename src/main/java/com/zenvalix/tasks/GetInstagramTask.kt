/*
 * Fetches Instagram data using fixed page and limit arguments. The raw response is kept without
 * mapping it as an API response.
 */
package com.zenvalix.tasks

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.model.azaApi.instagram.InstagramResponse
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.base.RxApiDataTask
import kotlin.reflect.KClass

class GetInstagramTask(private val apiDataSource: AzaApiConnection) :
    RxApiDataTask<InstagramResponse>() {

    override val correspondingEventsTypes = emptyList<KClass<out BaseEvent>>()

    /**
     * Validity needs both a non-empty response and a successful status, as checked by the
     * response's own method.
     */
    override fun isDataValid() = getDataOrNull()?.isNotEmptyAndStatusSuccess() ?: false

    override fun loadData() =
        apiDataSource.getInstagram(page = 1, limit = 0)
}
