package com.zenvalix.tasks.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.zenvalix.events.model.BaseEvent
import com.zenvalix.utils.isOneOf
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import kotlin.reflect.KClass
import timber.log.Timber

/**
 * single chance to make api call with cache and contollers
 */
abstract class RxApiDataTask<T : Any> {

    /**
     * set data to null and fetch from api
     */
    fun invalidateCache() {
        Timber.e("invalidateCache of event " + this::class)
        // Only the private cache is cleared. The stream and liveData keep their last value, so
        // dataOrNull may stay non-null.
        lastApiCallResponse = null
    }

    /**
     * get marked cached data or null
     */
    open fun getDataOrNull(): T? = lastApiCallResponse ?: liveData.value

    val dataOrNull: T? @JvmName("dataOrNullValue") get() = getDataOrNull()

    /**
     * rx api call or executed before
     */
    operator fun invoke(): Single<T> = fromCacheOrFrom { loadData() }

    // region internal functions
    /**
     * is cached data have a effect by event
     */
    abstract val correspondingEventsTypes: List<KClass<out BaseEvent>>

    fun isCorrespondingType(event: BaseEvent): Boolean = event isOneOf correspondingEventsTypes

    /**
     * cached data valid
     */
    abstract fun isDataValid(): Boolean

    /**
     * A reload is needed when there is no data or the subclass rejects it, for example an
     * unsuccessful reply.
     */
    val needForReload: Boolean get() = dataOrNull == null || !isDataValid()
    open fun onCorrespondingEventOccurred(event: BaseEvent) {
        // mark data for invalidation in first request
        invalidateCache()
    }

    // region Cache
    private var lastApiCallResponse: T? = null
private val _apiCallStream = BehaviorProcessor.create<T>()

    val apiCallStream: Flowable<T> = _apiCallStream

    val liveData: LiveData<T> = LiveDataReactiveStreams.fromPublisher(_apiCallStream)

    internal fun setLastApiCallResponse(value: T?) {
        lastApiCallResponse = value
        // Rx streams reject null, so only non-null values are pushed to subscribers.
        lastApiCallResponse?.let { _apiCallStream.offer(it) }
    }

    private fun fromCacheOrFrom(function: () -> Single<T>): Single<T> {
        // Defer checks the cache at subscription time, not when invoke is called.
        return Single.defer {
            val cachedResult = lastApiCallResponse
            if (cachedResult != null) Single.just(cachedResult)
            else {
                function()
                    .doOnSuccess {
                        setLastApiCallResponse(it)
                    }
            }

        }
    }

    abstract fun loadData(): Single<T>
    // endregion
}
