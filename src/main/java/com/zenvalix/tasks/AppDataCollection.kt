/*
 * Loads the app config and the categories menu together, reports progress as a number, and reloads
 * either one when a matching cache event arrives. Both tasks are injected, and their event types
 * are merged into one list so that unrelated events are dropped early. load() drives loadCounter,
 * and isLoaded() and the gates from getLoadedGate() read it. Reload subscriptions go into the
 * shared `all` container, and onCleared() releases them. The getters read whatever each task last
 * stored, and two of them throw when that data is missing.
 */
package com.zenvalix.tasks

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.tasks.gate.AwaitGateTask
import com.zenvalix.tasks.gate.Condition
import com.zenvalix.utils.isOneOf
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.reflect.KClass

class AppDataCollection(private val getAppConfigTask: GetAppConfigTask,
                        private val getCategoriesMenuTask: GetCategoriesMenuTask
                        ){

        /**
         * Every subscription started here runs on the RxJava IO pool.
         */
        val scheduler: Scheduler = Schedulers.io()
    /**
     * Built once during construction from each task's list, so later changes to those lists are
     * not seen.
     */
    private val correspondingEventsAll: List<KClass<out BaseEvent>> = getAppConfigTask.correspondingEventsTypes + getCategoriesMenuTask.correspondingEventsTypes

                        /**
                         * Load progress: 0 before load(), 1 after the zipped result arrives, and 2
                         * once the stream completes; isLoaded() only becomes true at 2.
                         */
                        private var loadCounter = 0f
    fun isLoaded() = loadCounter > 1f

    /** [getConfigLiveData] read as a property. */
    val configLiveData
        @JvmName("configLiveDataValue") get() = getConfigLiveData()

    /**
     * Only the first task whose type matches handles the event, and it reloads only if its
     * needForReload is set.
     */
    fun onCorrespondingEventOccurred(event: BaseEvent) {
        val isCorrespondingEvent = event.isOneOf(correspondingEventsAll)
        if (!isCorrespondingEvent) return
        when {
            getAppConfigTask.isCorrespondingType(event) -> if (getAppConfigTask.needForReload)
                all += getAppConfigTask().subscribeOn(scheduler).subscribe()
            getCategoriesMenuTask.isCorrespondingType(event) -> if (getCategoriesMenuTask.needForReload)
                all += getCategoriesMenuTask().subscribeOn(scheduler).subscribe()
        }
    }



    /**
     * The response is not used here; doOnSuccess in GetAppConfigTask.loadData publishes it to the
     * config stream.
     */
    fun loadAppConfig() {
        getAppConfigTask.loadData()
            .subscribeOn(scheduler)
            .subscribe()
    }

    /**
     * Waits for both requests, then emits one value. For example, from 0 it adds 1f and emits 1,
     * then completion sets the counter to 2. If either request fails, the stream errors and the
     * counter stays where it was.
     */
    fun load(): Flowable<Float> {
        return Single.zip(
            getAppConfigTask().mapNetworkErrors(),
             getCategoriesMenuTask().mapNetworkErrors()
        ) { config, menu -> Pair(config, menu) }
            .toFlowable()
            .subscribeOn(scheduler)
            .map { 1f }
            .doOnNext{loadCounter += it}
            .map{loadCounter}
            .doOnComplete { loadCounter= 2f }
    }


    private val all = CompositeDisposable()

    fun onCleared() {
        all.clear()
    }

    /**
     * The condition reads isLoaded() each time it is checked, not when the gate is built.
     */
    fun getLoadedGate() = AwaitGateTask(all, condition = object : Condition { override fun check() = isLoaded() })

    fun getConfigLiveData() = getAppConfigTask.configLiveData

    fun getAppConfig() = getAppConfigTask.getDataOrNull()?.response?.configData

    /** [getAppConfig] read as a property. */
    val appConfig
        @JvmName("appConfigValue") get() = getAppConfig()

    /** [getLoadedGate] read as a property: a new gate on each read. */
    val loadedGate
        @JvmName("loadedGateValue") get() = getLoadedGate()

    /**
     * Throws NullPointerException when the menu task has no response or its data is null.
     */
    fun getCategoriesMenu() = getCategoriesMenuTask.getDataOrNull()?.response?.data!!

    /**
     * A missing config or flag counts as disabled, so this returns null unless
     * isUnificationEnabled is exactly true.
     */
    fun getUnificationIfEnabled() = getAppConfigTask.getDataOrNull()?.response?.configData?.let { if (it.config?.isUnificationEnabled == true) it.sizeUnification else null }

    /**
     * Throws NullPointerException when no config data has been loaded.
     */
    fun getReturnCompleteUrl() = getAppConfigTask.getDataOrNull()?.forceMapSuccess()?.response?.configData!!.orderCompleteUrl
    }
