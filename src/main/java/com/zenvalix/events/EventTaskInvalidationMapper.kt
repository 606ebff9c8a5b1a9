/*
 * Routes each posted event to the data tasks whose isCorrespondingType accepts it, by calling
 * onCorrespondingEventOccurred on them. It holds a fixed task list and a mutable copy of a second
 * list that can change at runtime. The fixed list is always checked before the mutable one.
 */
package com.zenvalix.events

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.tasks.base.RxApiDataTask

import timber.log.Timber

class EventTaskInvalidationMapper(
        private val dataTaskList: List<RxApiDataTask<*>>,
        _liveDataApiDataTask: List<RxApiDataTask<*>>
) : IEventTaskInvalidationMapper {

    /**
     * The list is copied, so addTaskManually and removeTaskManually change only this mapper's list
     * and never the caller's.
     */
    private val liveDataApiDataTask: MutableList<RxApiDataTask<*>> = _liveDataApiDataTask.toMutableList()

    override fun invalidateFor(event: BaseEvent) {
        Timber.v("invalidate check for event " + event.javaClass)
        dataTaskList.forEach {
            if (it.isCorrespondingType(event)) {
                Timber.v("invalidate check matching task: " + it.javaClass)
                it.onCorrespondingEventOccurred(event)
            }
        }
        liveDataApiDataTask.forEach {
            if (it.isCorrespondingType(event)) {
                Timber.v("invalidate check matching task: " + it.javaClass)
                it.onCorrespondingEventOccurred(event)
            }
        }
    }

    fun addTaskManually(task: RxApiDataTask<*>) {
        liveDataApiDataTask.add(task)
    }

    /**
     * remove matches by equals and drops only the first match; a null or absent task leaves the
     * list unchanged.
     */
    fun removeTaskManually(removedItem: RxApiDataTask<*>?) {
        liveDataApiDataTask.remove(removedItem)
    }
}
