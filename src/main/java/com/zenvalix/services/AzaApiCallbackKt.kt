/*
 * Converts whatever a request failed with into one AzaApiError: timeout and host exceptions and
 * HTTP 404 and 401 become fixed error types, other HTTP errors are read from their JSON body, and
 * anything else is logged and wrapped. Java callers reach the extension as
 * AzaApiCallbackKt.readErrors.
 */
@file:JvmName("AzaApiCallbackKt")

package com.zenvalix.services

import android.accounts.NetworkErrorException
import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.Gson
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Maps a [Throwable] to an [AzaApiError]; for a [CompositeException] the first inner error is used.
 */
fun Throwable.readErrors(): AzaApiError {
    return when {
        this is CompositeException -> {
            // Each inner error is mapped recursively, so nested composites unwrap the same way.
            exceptions
                .filterNotNull()
                .map { it.readErrors() }
                .first()
        }

        this is AzaApiError -> {
            // An AzaApiError passes through unchanged, so mapping an already mapped error returns
            // the same object.
            this
        }

        this is SocketTimeoutException -> {
            AzaApiError(ErrorType.TIMEOUT)
        }

        this is NetworkErrorException -> {
            AzaApiError(ErrorType.TIMEOUT)
        }

        this is UnknownHostException -> {
            AzaApiError(ErrorType.NETWORK)
        }

        this is HttpException -> {
            when (code()) {
                404 -> {
                    AzaApiError(ErrorType.NOT_FOUND)
                }

                401 -> {
                    AzaApiError(ErrorType.UNAUTHORIZED)
                }

                else -> {
                    val errorObj = try {
                        // A missing error body makes the !! throw, which the catch below logs and
                        // turns into null, giving ErrorType.UNKNOWN.
                        Gson().fromJson(response()?.errorBody()!!.string(), ResponseModelBase::class.java)
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }

                    if (errorObj != null) {
                        AzaApiError(
                            errorType = if (errorObj.validationArray == null) ErrorType.UNKNOWN else ErrorType.API,
                            baseMessage = errorObj.messages?.firstOrNull(),
                            code = code(),
                            validations = errorObj.validationArray,
                            responseCode = errorObj.responseCode
                        )
                    } else {
                        AzaApiError(ErrorType.UNKNOWN)
                    }

                }
            }
        }

        else -> {
            Timber.e(this)
            AzaApiError(this)
        }
    }
}
