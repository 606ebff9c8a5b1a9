package com.zenvalix.model.azaApi

import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.services.ErrorType
import com.zenvalix.services.readErrors
import autodispose2.SingleSubscribeProxy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Result of an API call: [Success] holds the parsed reply, [Error] the reply (or a locally built
 * [ResponseModelBase]) describing what went wrong.
 */
sealed class AzaResponse<out T> {

    /** The reply on success, null for an error. */
    open val response: T? get() = null

    /** The analytics block of the reply, or of the error. */
    open val analyticsItem: AnalyticsItem? get() = (response as? ResponseModelBase)?.analyticsItem

    class Success<out T>(override val response: T) : AzaResponse<T>()

    class Error<out T>(val error: ResponseModelBase) : AzaResponse<T>() {
        val messages: List<BaseResponseMessage>? get() = error.messages
        override val analyticsItem: AnalyticsItem? get() = error.analyticsItem
        val httpStatusCode: Int? get() = error.code?.toIntOrNull()
        /** The failure the error was built from, if it came from one. */
        val throwable: Throwable? get() = error.cause
    }

    val isSuccess: Boolean
        @JvmName("isSuccessValue") get() = this is Success

    val isError: Boolean
        @JvmName("isErrorValue") get() = this is Error

    fun isSuccess(): Boolean = this is Success

    fun isError(): Boolean = this is Error

    fun forceMapSuccess(): Success<T> = this as Success<T>

    fun forceMapError(): Error<T> = this as Error<T>
}

fun <T> AzaResponse<T>.onSuccess(block: AzaResponse.Success<T>.() -> Unit) {
    if (this is AzaResponse.Success) block(this)
}

fun <T> AzaResponse<T>.onError(block: AzaResponse.Error<T>.() -> Unit) {
    if (this is AzaResponse.Error) block(this)
}

/**
 * A reply whose status is an error becomes [AzaResponse.Error]; a failed call becomes an
 * [AzaResponse.Error] carrying the [ErrorType] (and HTTP code) read from the throwable.
 */
fun <T : ResponseModelBase?> Single<out T & Any>.mapAzaResponse(): Single<AzaResponse<T>> {
    return map<AzaResponse<T>> {
        if (it != null && it.isStatusError()) AzaResponse.Error(it) else AzaResponse.Success(it)
    }.onErrorReturn {
        val error = it.readErrors()
        AzaResponse.Error(ResponseModelBase.fromErrorType(error.errorType, error.code).also { base -> base.cause = it })
    }
}

@JvmName("mapAzaResponseOf")
fun <T : ResponseModelBase?> mapAzaResponse(single: Single<out T & Any>): Single<AzaResponse<T>> = single.mapAzaResponse()

private fun isNetworkError(response: AzaResponse<*>) =
    response is AzaResponse.Error && (response.error.errorType == ErrorType.NETWORK || response.error.errorType == ErrorType.TIMEOUT)

private fun networkThrowable(response: AzaResponse.Error<*>): Throwable =
    response.error.cause ?: com.zenvalix.services.AzaApiError(response.error.errorType ?: ErrorType.NETWORK)

/**
 * Network and timeout errors are turned back into a failed stream, so an error handler further down
 * can offer a retry; every other response passes on.
 */
fun <T> Single<out AzaResponse<T>>.mapNetworkErrors(): Single<AzaResponse<T>> {
    return flatMap<AzaResponse<T>> {
        if (isNetworkError(it)) Single.error(networkThrowable(it as AzaResponse.Error<T>)) else Single.just(it)
    }
}

@JvmName("mapNetworkErrorsOf")
fun <T> mapNetworkErrors(single: Single<out AzaResponse<T>>): Single<AzaResponse<T>> = single.mapNetworkErrors()

fun <R : AzaResponse<*>> Flowable<R>.mapNetworkErrors(): Flowable<R> {
    return flatMap {
        if (isNetworkError(it)) Flowable.error(networkThrowable(it as AzaResponse.Error<*>)) else Flowable.just(it)
    }
}

/**
 * A failure that is still left (after any retries) becomes an [AzaResponse.Error].
 */
fun <T> Single<AzaResponse<T>>.mapErrors(): Single<AzaResponse<T>> {
    return onErrorReturn {
        val error = it.readErrors()
        AzaResponse.Error(ResponseModelBase.fromErrorType(error.errorType, error.code).also { base -> base.cause = it })
    }
}

@JvmName("mapErrorsOf")
fun <T> mapErrors(single: Single<AzaResponse<T>>): Single<AzaResponse<T>> = single.mapErrors()

/**
 * Subscribes and hands every response to [onResponse]; failures that were not mapped are only
 * logged.
 */
fun <T> Single<AzaResponse<T>>.subscribeAzaResponse(onResponse: AzaResponse<T>.() -> Unit): Disposable =
    subscribe({ it.onResponse() }, { it.printStackTrace() })

fun <T> SingleSubscribeProxy<AzaResponse<T>>.subscribeAzaResponse(onResponse: AzaResponse<T>.() -> Unit): Disposable =
    subscribe({ it.onResponse() }, { it.printStackTrace() })
