/*
 * Loads the live-stream banner by calling LiveApi.getBannerLive and mapping the result with
 * mapAzaResponse, and reacts to no event types.
 */
package com.zenvalix.stream

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.services.aza.LiveApi
import com.zenvalix.stream.model.BannerLiveResponse
import com.zenvalix.tasks.base.RxApiDataTask
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

internal class GetBannerLiveTask(
    private val apiDataSource: LiveApi
) : RxApiDataTask<AzaResponse<BannerLiveResponse>>() {

    override val correspondingEventsTypes: List<KClass<out BaseEvent>> =
        emptyList()

    /**
     * Data not yet loaded counts as invalid, because a null isSuccess is not equal to true.
     */
    override fun isDataValid(): Boolean =
        dataOrNull?.isSuccess == true

    override fun loadData(): Single<AzaResponse<BannerLiveResponse>> =
        apiDataSource.getBannerLive().mapAzaResponse()
}
