/*
 * Base for API responses: Gson fills the status, code, messages, token, validations and analytics,
 * and getters derive a status from them. A non-empty code wins over status, and a status that
 * cannot be resolved counts as success. Errors built in the app come from fromErrorType, or from
 * cause and errorType, and toThrowable turns any response into a Throwable.
 */
package com.zenvalix.model.azaApi

import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.enums.NewResponseStatus
import com.zenvalix.model.enums.ResponseCode
import com.zenvalix.model.enums.ResponseStatus
import com.zenvalix.model.requestDataModel.Token
import com.zenvalix.services.AzaApiError
import com.zenvalix.services.ErrorType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ResponseModelBase: Serializable {

    companion object {
        /**
         * Builds an error response with no server data. code is the ERROR text, or the given
         * number as a string, so 404 gives "404".
         */
        fun fromErrorType(type: ErrorType, code: Int? = null): ResponseModelBase {
            return ResponseModelBase().also {
                it.errorType = type
                it.code = NewResponseStatus.ERROR.text
                if (code != null)
                    it.code = code.toString()
            }
        }
    }

    @SerializedName("status")
    var status: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("messages")
    var messages: List<BaseResponseMessage>? = null
        get() {
            return if (isStatusError()) {
                if (field == null || field?.isEmpty() == true) {
                    listOf(BaseResponseMessage("Wystąpił nieoczekiwany błąd"))
                } else {
                    field
                }
            } else {
                emptyList()
            }
        }

    @SerializedName("url")
    var url: String? = null

    @SerializedName("token")
    var token: Token? = null
        /**
         * Only deserialization or this class can assign these fields; outside callers can only
         * read them.
         */
        private set

    @SerializedName("validation_errors")
    var validationArray: List<ValidationError>? = null
        private set

    @SerializedName("validation_string")
    var validationMessageList: List<String>? = null
        private set

    @SerializedName("analytics")
    var analyticsItem: AnalyticsItem? = null
        private set

    /**
     * These are never read from JSON. They describe failures made in the app, and toThrowable
     * prefers cause.
     */
    var cause : Throwable? = null
    var errorType: ErrorType? = null

    val responseCode: ResponseCode? get() {
        // A failed parse is printed and reported as null rather than thrown.
        return try {
            ResponseCode.parse(code)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    val responseStatus: ResponseStatus
        get() {
            // Precedence is a non-empty code, then status, then SUCCESS. For example, code "" with
            // status "error" resolves from "error".
            return code?.takeIf { it.isNotEmpty() }?.let {
                ResponseStatus.fromString(it)
            } ?: status?.let { ResponseStatus.fromString(it) } ?: ResponseStatus.SUCCESS
        }

    val newResponseStatus: NewResponseStatus? get() {
        val status = code?.takeIf { it.isNotEmpty() } ?: status
        // When fromString returns null, the result falls back to SUCCESS, so this getter never
        // yields null.
        return NewResponseStatus.fromString(status) ?: NewResponseStatus.SUCCESS
    }

    fun isStatusSuccess(): Boolean {
        return newResponseStatus == NewResponseStatus.SUCCESS
    }

    val isStatusSuccess: Boolean
        /**
         * The JvmName keeps this getter from clashing with the isStatusSuccess() function, since
         * both would have the same JVM signature.
         */
        @JvmName("isStatusSuccessValue") get() = isStatusSuccess()

    val isStatusError: Boolean
        @JvmName("isStatusErrorValue") get() = isStatusError()

    fun isStatusError(): Boolean {
        // WARNING, SUCCESS and any status not listed here are not errors. The messages getter
        // depends on this list.
        return newResponseStatus in listOf(
            NewResponseStatus.ERROR,
            NewResponseStatus.ERROR_CART,
            NewResponseStatus.ERR_CHECKOUT,
            NewResponseStatus.ERR_EMPTY_CART,
            NewResponseStatus.ERR_PLACE_ORDER,
            NewResponseStatus.ERR_PRODUCT_NOT_FOUND,
            NewResponseStatus.ERR_NOT_ALLOWED,
            NewResponseStatus.ERROR_SAVING
        )
    }

    fun isStatusWarning(): Boolean {
        return newResponseStatus == NewResponseStatus.WARNING
    }

    fun setSuccessStatus() {
        // Only code is written, and a non-empty code overrides status in every status getter.
        this.code = NewResponseStatus.SUCCESS.text
    }

    fun setErrorStatus() {
        this.code = NewResponseStatus.ERROR.text
    }
}

/**
 * The failure this response stands for: its cause when it was built from one, else an
 * [AzaApiError] carrying its first message, code and validations. With [onlyIfError], a response
 * whose status is not an error gives null.
 */
fun ResponseModelBase.toThrowable(onlyIfError: Boolean): Throwable? {
    if (onlyIfError && !isStatusError()) return null
    // With onlyIfError false and a success status, baseMessage is null because messages is empty.
    // A non-numeric code becomes a null code.
    return cause ?: AzaApiError(
        errorType = errorType ?: ErrorType.API,
        baseMessage = messages?.firstOrNull(),
        code = code?.toIntOrNull(),
        validations = validationArray,
        responseCode = responseCode
    )
}
