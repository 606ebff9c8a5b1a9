/*
 * Loads the rewards segmentation status through AzaApiConnection. The RxApiDataTask base serves
 * the cached response until a CacheEvents.Segmentation event matches and invalidates it.
 */
package com.zenvalix.tasks

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.segmentation.RewardsSegmentationResponse
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.base.RxApiDataTask
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * load current rewards segmentation status
 */
class GetSegmentationTask(private val apiDataSource: AzaApiConnection) :
    RxApiDataTask<AzaResponse<RewardsSegmentationResponse>>() {

    override val correspondingEventsTypes: List<KClass<out BaseEvent>> = listOf(CacheEvents.Segmentation::class)

    /**
     * Reads dataOrNull, which can fall back to the LiveData value after invalidation, so a
     * previous success may still count as valid.
     */
    override fun isDataValid(): Boolean =
        dataOrNull?.isSuccess ?: false

    override fun loadData(): Single<AzaResponse<RewardsSegmentationResponse>> =
        apiDataSource.rewardsProgramSegmentation().mapAzaResponse()


}
