/*
 * Reports the adapter positions of a RecyclerView's fully visible rows once scrolling settles.
 * Each scroll callback pushes into eventProcessor, which is debounced by 250 ms. When it fires on
 * the main thread, onEventAction reads the first and last fully visible positions, can drop
 * positions already reported, and offers each remaining one to itemsStream. Consecutive duplicates
 * are removed before the caller's action runs. start must be called before anything is tracked;
 * with a lifecycle, AutoDispose ends both subscriptions, otherwise stop or a window detach ends
 * them and removes both listeners.
 */
package com.zenvalix.util.ui.recyclerView

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.zenvalix.utils.isOneOf
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.system.measureTimeMillis
import timber.log.Timber

/**
 * With onlyFirstAppearance set, a position is reported at most once over the tracker's lifetime,
 * because alreadySeenCollection filters it out afterwards.
 */
class CurrentlyVisibleItemTracker(
        private val recyclerView: RecyclerView,
        private val onlyFirstAppearance: Boolean = false
) : RecyclerView.OnScrollListener(), View.OnAttachStateChangeListener {

    private val eventProcessor = PublishProcessor.create<Int>()
    /**
     * throttleWithTimeout emits only the latest value after 250 ms with no newer one, so scroll
     * callbacks at 0, 100 and 200 ms produce a single event at about 450 ms.
     */
    private val eventStream = eventProcessor.throttleWithTimeout(250, TimeUnit.MILLISECONDS)
    private val itemsStream = PublishProcessor.create<Int>()
    /**
     * Every posted position is appended here, whether or not onlyFirstAppearance is set, and
     * nothing clears it; it is read only when filtering first appearances.
     */
    private val alreadySeenCollection = mutableListOf<Int>()
    /**
     * distinctUntilChanged drops a value equal to the one just before it, so visible ranges 3..5
     * then 5..7 deliver 3, 4, 5, 6, 7 instead of 5 twice.
     */
    private val itemsCurrentlyVisible: Flowable<Int> = itemsStream.distinctUntilChanged()
    private val compositeDisposable = CompositeDisposable()
    private val scheduler = Schedulers.newThread()

    /**
     * Listeners are registered before the subscriptions exist; scroll events offered before then
     * have no subscriber and are lost.
     */
    fun start(lifecycle: LifecycleOwner? = null, onNextAction: (Int) -> Unit) {
        recyclerView.addOnScrollListener(this)
        recyclerView.addOnAttachStateChangeListener(this)

        if (lifecycle != null) {
            itemsCurrentlyVisible
                .subscribeOn(scheduler)
                .doFinally {
                    recyclerView.removeOnScrollListener(this)
                    recyclerView.removeOnAttachStateChangeListener(this)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe({ onNextAction(it) }, { Timber.e(it) })

            eventStream
                    .subscribeOn(scheduler)
                    .doFinally {
                        recyclerView.removeOnScrollListener(this)
                        recyclerView.removeOnAttachStateChangeListener(this)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                    .subscribe(Consumer { onEventAction() }, { Timber.e(it) })

        } else {
            // Items are offered synchronously from onEventAction, which the event stream below
            // already runs on the main thread, so onNextAction runs there too.
            compositeDisposable += itemsCurrentlyVisible
                    .subscribe({ onNextAction(it) }, { Timber.e(it) })

            compositeDisposable += eventStream
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onEventAction() }, { Timber.e(it) })
        }
    }

    fun stop() {
        recyclerView.removeOnScrollListener(this)
        recyclerView.removeOnAttachStateChangeListener(this)
        // Cancels only the subscriptions made without a lifecycle; the lifecycle-bound ones are
        // left to AutoDispose.
        compositeDisposable.dispose()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Nothing downstream reads dy; each offer only restarts the 250 ms debounce timer.
        eventProcessor.offer(dy)
    }

    private fun onEventAction() {
        val time = System.currentTimeMillis()
        // For visible rows 2..4, postToStream runs three times; with onlyFirstAppearance and 3
        // already seen, it runs only for 2 and 4.
        checkItems(getItems()).forEach {
            postToStream(it)
        }
        logTime((System.currentTimeMillis() - time), "onEvent")
    }

    private fun postToStream(itemPosition: Int) {
        alreadySeenCollection += itemPosition
        itemsStream.offer(itemPosition)
    }

    private fun checkItems(items: IntRange): List<Int> {
        if (!onlyFirstAppearance) {
            return items.toList()
        }

        var list = listOf<Int>()
        // The filter is timed only for logging, so its result leaves the lambda through list.
        measureTimeMillis {
            list = items.filter {
                !alreadySeenCollection.contains(it)
            }
        }.let {
            logTime(it, "checkItems()")
        }
        return list
    }

    private fun getItems(): IntRange {
        val time = System.currentTimeMillis()

        // Any other layout manager, or none at all, throws. A NO_POSITION first index yields an
        // empty range, and then onEventAction posts nothing.
        if (recyclerView.layoutManager != null && recyclerView.layoutManager!!.isOneOf(listOf(LinearLayoutManager::class))) {
            (recyclerView.layoutManager as LinearLayoutManager).apply {
                // Both finders return RecyclerView.NO_POSITION (-1) when no item is fully visible,
                // in which case an empty range is returned.
                return (IntRange(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
                        .takeIf { it.first != RecyclerView.NO_POSITION } ?: IntRange.EMPTY).apply {
                    logTime(System.currentTimeMillis() - time, "getItems()")
                }
            }
        } else
            throw IllegalArgumentException("Recycler view must have LinearLayoutManager or its child")
    }

    /**
     * Every timing is logged at error level.
     */
    private fun logTime(time: Long, tag: String) {
        Timber.e("$tag took: $time")
    }

    override fun onViewDetachedFromWindow(v: View) {
        Timber.e("onViewDetachedFromWindow()")
        // Detaching from the window stops tracking, and attaching again does not restart it.
        stop()
    }

    override fun onViewAttachedToWindow(v: View) {

    }
}
