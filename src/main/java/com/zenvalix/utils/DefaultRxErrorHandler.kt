/*
 * Handles Rx network errors by showing them on a view through NetworkHelper and waiting on
 * networking events to decide about a retry. The view and lifecycle owner come from providers, so
 * either can be gone when an error arrives.
 */
package com.zenvalix.utils

import android.view.View

import com.zenvalix.events.registerForSingleEvent
import com.zenvalix.events.model.NetworkingEvents
import com.zenvalix.services.readErrors
import com.zenvalix.util.helpers.NetworkHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import java.lang.ref.WeakReference
import java.util.UUID

class DefaultRxErrorHandler(
    private val lifecycleOwnerProvider: LifecycleOwnerProvider,
    private var viewProvider: ViewProvider,
    private val isFromCart: Boolean
) : RxErrorHandler() {

    override fun onRetry(errorUUID: UUID, counter: Int): Single<Boolean> {
        // Emits true only when the NetworkingEvents event whose uuid matches errorUUID is an
        // ErrorMessage; with no lifecycle owner it emits false at once.
        return Single.create<Boolean> { emitter ->
            val lifecycleOwner = lifecycleOwnerProvider.get()
            if (lifecycleOwner != null) {
                lifecycleOwner.registerForSingleEvent(
                    NetworkingEvents::class.java,
                    { event -> event.uuid == errorUUID },
                    { event -> emitter.onSuccess(event is NetworkingEvents.ErrorMessage) })
            } else {
                emitter.onSuccess(false)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }


    override fun showErrorAction(throwable: Throwable, counter: Int): UUID? {
        val view = viewProvider.get() ?: return null
        val apiError = throwable.readErrors()
        return NetworkHelper.onResponseFailure(view,
            apiError,
            isFromCart)
    }

    fun updateViewReference(newView: View?) {
        // Replaces the view provider so later error messages are shown on the new view
        val weakViewReference = WeakReference(newView)
        // The weak reference does not keep the view alive; once it is collected, or if newView is
        // null, get returns null and no message is shown.
        viewProvider = object : ViewProvider {
            override fun get(): View? {
                return weakViewReference.get()
            }
        }
    }
}
