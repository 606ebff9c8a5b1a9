/*
 * Fetches the app config and keeps the latest response in a processor. A success-only view of it
 * is exposed as LiveData. loadData pushes each mapped response into the processor, and
 * getDataOrNull and isDataValid read it back.
 */
package com.zenvalix.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.zenvalix.events.model.BaseEvent
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.config.ConfigResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.services.aza.AzaApiManagersInterface
import com.zenvalix.tasks.base.RxApiDataTask
import com.zenvalix.utils.filterSuccess
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.reflect.KClass

class GetAppConfigTask( private val managersApiDataSource: AzaApiManagersInterface) :
    RxApiDataTask<AzaResponse<ConfigResponse>>() {

    override val correspondingEventsTypes: List<KClass<out BaseEvent>> = listOf(CacheEvents.Config::class)


    /**
     * Holds the most recent response, failures included, as its current value.
     */
    private val lastApiResponseStream  = BehaviorProcessor.create<AzaResponse<ConfigResponse>>()
    private val configStream  = lastApiResponseStream.filterSuccess()

    /**
     * Receives only successful responses. It updates only while the LiveData has an active
     * observer.
     */
    val configLiveData: LiveData<AzaResponse.Success<ConfigResponse>> = LiveDataReactiveStreams.fromPublisher(configStream)

    override fun isDataValid() = getDataOrNull()?.isSuccess() ?: false

    /**
     * Prefers the processor's value and falls back to the last successful value held by the
     * LiveData.
     */
    override fun getDataOrNull() = lastApiResponseStream.value ?: configLiveData.value

    override fun loadData() =
        managersApiDataSource.loadConfig()
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess { onSuccessUpdate(it) }

    /**
     * Makes the response the value that getDataOrNull returns, and if it is a success, the next
     * configLiveData emission.
     */
    private fun onSuccessUpdate(response: AzaResponse<ConfigResponse>){

      lastApiResponseStream.offer(response)
    }
}
