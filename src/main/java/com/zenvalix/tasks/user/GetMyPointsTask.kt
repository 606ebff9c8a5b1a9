/*
 * Fetches the user's points through the API connection as an RxApiDataTask: loadData supplies the
 * request Single, and isDataValid judges the result the task holds.
 */
package com.zenvalix.tasks.user

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.MyPointsResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.base.RxApiDataTask
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

class GetMyPointsTask(
    private val apiDataSource: AzaApiConnection
) : RxApiDataTask<AzaResponse<MyPointsResponse>>() {
    override fun isDataValid(): Boolean {
        // Missing data and a response whose isSuccess is false both count as invalid.
        return getDataOrNull()?.isSuccess() == true
    }

    override val correspondingEventsTypes: List<KClass<out BaseEvent>> = listOf(
        CacheEvents.User.State::class
    )

    override fun loadData(): Single<AzaResponse<MyPointsResponse>> {
        // Each call asks the connection for a new Single, and mapAzaResponse then converts what it
        // emits.
        val single = apiDataSource.getMyPoints()

        return single.mapAzaResponse()
    }
}
