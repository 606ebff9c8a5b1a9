/*
 * Rx helpers for API responses. They unwrap ResponseModelBase and AzaResponse values into a
 * success or an AzaApiError, filter and map streams, and attach error handling. That handling
 * either shows a failure through NetworkHelper, tied to a view and a lifecycle, or hands the chain
 * to an RxErrorHandler. The handleNetworkingErrors variants keep a captured error UUID per call,
 * while the newHandleNetworkingErrors and handleError variants delegate the whole chain to
 * RxErrorHandler.handle.
 */
package com.zenvalix.utils

import android.view.View
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.LifecycleOwner
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.services.AzaApiError
import com.zenvalix.services.ErrorType
import com.zenvalix.services.readErrors
import com.zenvalix.util.helpers.NetworkHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

/**
 * Fails with an API-type AzaApiError carrying the first server message when the response reports a
 * status error or when mapper returns null, so subscribers see one error type for both cases.
 */
fun <T : ResponseModelBase, R> Single<T>.safeMap(mapper: (T) -> R): Single<R> {
    return this.map {
        if (it.isStatusError) {
            throw AzaApiError(type = ErrorType.API, message = it.messages?.firstOrNull())
        }

        return@map mapper(it) ?: throw AzaApiError(
            ErrorType.API,
            message = it.messages?.firstOrNull()
        )
    }
}

fun <T> Flowable<T>.handleNetworkingErrors(
    view: View,
    lifecycleOwner: LifecycleOwner,
    backToScheduler: Scheduler? = null,
    isFromCart: Boolean = false
): Flowable<T> {
    // Captured by the lambdas below and shared by every subscription of the returned Flowable;
    // doOnError sets it on the main thread.
    var errorUUID: UUID? = null
    return this.observeOn(AndroidSchedulers.mainThread())
        .doOnError {
            errorUUID =
                NetworkHelper.onResponseFailure(view, it.readErrors(), commingFromCartFragment = isFromCart)
        }
        .subscribeOn(backToScheduler ?: Schedulers.io())
        .retryWhen { errorsStream ->
            errorsStream.flatMap {
                // Both branches yield false, so each error goes to the removal step below and no
                // item is emitted; the source is not resubscribed and the error does not reach the
                // subscriber.
                val isResumed = lifecycleOwner.lifecycle.currentState.isAtLeast(RESUMED)
                if (errorUUID != null && isResumed) {
                    return@flatMap Flowable.just(Pair(Any(), false))
                } else {
                    return@flatMap Flowable.just(Pair(Any(), false))

                }
            }.flatMap {
                if (it.second) {
                    return@flatMap Flowable.just(Any())
                } else {
                    errorUUID?.let {
                        // Removes the error action whose UUID onResponseFailure returned.
                        NetworkHelper.removeErrorAction(it)
                    }
                    return@flatMap Flowable.empty()
                }
            }
                .flatMap { a ->
                    val isResumed = lifecycleOwner.lifecycle.currentState.isAtLeast(RESUMED)
                    if (!isResumed) {
                        return@flatMap Flowable.empty()
                    }
                    return@flatMap Flowable.just(a)
                }
        }
}

/**
 * Same flow as the Flowable variant, with additionalCustomAction run on the main thread before the
 * failure is shown.
 */
fun <T> Single<T>.handleNetworkingErrors(
    view: View,
    lifecycleOwner: LifecycleOwner,
    backToScheduler: Scheduler? = null,
    isFromCart: Boolean = false,
    additionalCustomAction: (Throwable) -> Unit = {}
): Single<T> {
    var errorUUID: UUID? = null
    return this.observeOn(AndroidSchedulers.mainThread())
        .doOnError {
            additionalCustomAction(it)
            errorUUID =
                NetworkHelper.onResponseFailure(view, it.readErrors(), commingFromCartFragment = isFromCart)
        }
        .subscribeOn(backToScheduler ?: Schedulers.io())
        .retryWhen { errorsStream ->
            errorsStream.flatMap {
                val isResumed = lifecycleOwner.lifecycle.currentState.isAtLeast(RESUMED)
                if (errorUUID != null && isResumed) {
                    return@flatMap Flowable.just(Pair(Any(), false))
                } else {
                    return@flatMap Flowable.just(Pair(Any(), false))

                }
            }.flatMap {
                if (it.second) {
                    return@flatMap Flowable.just(Any())
                } else {
                    errorUUID?.let {
                        NetworkHelper.removeErrorAction(it)
                    }
                    return@flatMap Flowable.empty()
                }
            }
                .flatMap { a ->
                    val isResumed = lifecycleOwner.lifecycle.currentState.isAtLeast(RESUMED)
                    if (!isResumed) {
                        return@flatMap Flowable.empty()
                    }
                    return@flatMap Flowable.just(a)
                }
        }
}


fun <T> Single<T>.newHandleNetworkingErrors(
    rxErrorHandler: RxErrorHandler
): Single<T> {
    return rxErrorHandler.handle(this)
}

fun <T> Flowable<T>.newHandleNetworkingErrors(
    rxErrorHandler: RxErrorHandler
): Flowable<T> {
    return rxErrorHandler.handle(this)
}

/**
 * Without JvmName this would compile to the same static signature as the Single extension above,
 * since a receiver becomes the first JVM parameter; the Flowable overload can share the name
 * because its parameter types differ.
 */
@JvmName("newHandleNetworkingErrorsOf")
fun <T> newHandleNetworkingErrors(stream: Single<T>, rxErrorHandler: RxErrorHandler): Single<T> =
    stream.newHandleNetworkingErrors(rxErrorHandler)

@JvmName("newHandleNetworkingErrorsOf")
fun <T> newHandleNetworkingErrors(stream: Flowable<T>, rxErrorHandler: RxErrorHandler): Flowable<T> =
    stream.newHandleNetworkingErrors(rxErrorHandler)

/**
 * Hands the stream's failures to [rxErrorHandler], which shows them and may retry.
 */
fun <T> Single<T>.handleError(rxErrorHandler: RxErrorHandler): Single<T> = rxErrorHandler.handle(this)

fun <T> Flowable<T>.handleError(rxErrorHandler: RxErrorHandler): Flowable<T> = rxErrorHandler.handle(this)

@JvmName("handleErrorOf")
fun <T> handleError(source: Single<T>, rxErrorHandler: RxErrorHandler): Single<T> = source.handleError(rxErrorHandler)

/**
 * Each null result becomes an empty Flowable and is dropped; for example, mapping 1, 2, 3 with a
 * function that returns null on 2 emits the results for 1 and 3.
 */
fun <T, R> Flowable<T>.mapNotNull(map: (T) -> R?): Flowable<R> {
    return flatMap {
        map(it)?.let { Flowable.just(it) }
            ?: Flowable.empty()
    }
}

//handle Azaapi response
fun <T : ResponseModelBase> Flowable<AzaResponse<T>>.filterSuccess(): Flowable<AzaResponse.Success<T>> {
    return filter { it is AzaResponse.Success }
        .map { it as AzaResponse.Success }
}

fun <T : ResponseModelBase> Flowable<AzaResponse<T>>.filterError(): Flowable<AzaResponse.Error<T>> {
    return filter { it is AzaResponse.Error }
        .map<AzaResponse.Error<T>> { it as AzaResponse.Error<T> }
        .mapNetworkErrors()
}

fun <T : ResponseModelBase> Flowable<AzaResponse<T>>.mapNetworkErrorToLastSuccess(): Flowable<AzaResponse<T>> {
    // defer gives each subscriber its own lastSuccess, so a value cached for one subscriber is not
    // replayed to another.
    return Flowable.defer<AzaResponse<T>> {
        var lastSuccess: AzaResponse<T>? = null
        // On error the most recent Success is emitted once and the stream then completes; with no
        // earlier Success the original error passes through.
        this.doOnNext { if (it is AzaResponse.Success) lastSuccess = it }
            .onErrorResumeNext { error: Throwable ->
                lastSuccess?.let { Flowable.just(it) } ?: Flowable.error<AzaResponse<T>>(error)
            }
    }
}


fun <T : ResponseModelBase> Single<AzaResponse<T>>.successOrError(): Single<AzaResponse.Success<T>> {
    return this.map {
        // An Error response becomes an AzaApiError that keeps its HTTP status code and messages,
        // so downstream error handling can read them from the exception.
        if (it is AzaResponse.Error) {
            throw AzaApiError(
                type = ErrorType.API,
                httpStatusCode = it.httpStatusCode,
                message = null,
                errorBody = null,
                messages = it.messages
            )
        }
        return@map it as AzaResponse.Success<T>
    }
}

/**
 * Runs function after the upstream succeeds and waits for it, then emits the upstream value
 * whether function's Single succeeds or fails.
 */
fun <T> Single<T>.callAndIgnoreResponse(function: () -> Single<*>): Single<T> {
    return this.flatMap {
        function()
            .map { _: Any? ->
                return@map it
            }
            .onErrorReturn { _: Any? ->
                return@onErrorReturn it
            }
    }
}
