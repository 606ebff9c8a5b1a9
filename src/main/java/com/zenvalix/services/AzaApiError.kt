/*
 * Throwable that carries a request failure as an error type plus an optional server message, HTTP
 * code, validation errors and response code. Its constructors build it from parsed parts, from a
 * raw error body, or from another Throwable, and message prefers the raw text over the server
 * message.
 */
package com.zenvalix.services

import com.zenvalix.model.azaApi.BaseResponseMessage
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.ValidationError
import com.zenvalix.model.enums.NewResponseStatus
import com.zenvalix.model.enums.ResponseCode
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.HttpException

class AzaApiError : Throwable {

    val errorType: ErrorType
    val baseMessage: BaseResponseMessage?
    var code: Int? = null
    var validations: List<ValidationError>? = null
    var responseCode: ResponseCode? = null

    private var text: String? = null

    override val message: String?
        get() = text ?: baseMessage?.message

    constructor(
        errorType: ErrorType,
        baseMessage: BaseResponseMessage?,
        code: Int? = null,
        validations: List<ValidationError>? = null,
        responseCode: ResponseCode? = null
    ) : super(baseMessage?.message ?: "") {
        this.errorType = errorType
        this.baseMessage = baseMessage
        this.code = code
        this.validations = validations
        this.responseCode = responseCode
    }

    constructor(errorType: ErrorType) : this(errorType, baseMessage = null)

    /**
     * The message shown is the given one, else the first of messages.
     */
    constructor(
        type: ErrorType,
        httpStatusCode: Int? = null,
        message: BaseResponseMessage? = null,
        errorBody: String? = null,
        messages: List<BaseResponseMessage>? = null
    ) : this(errorType = type, baseMessage = message ?: messages?.firstOrNull(), code = httpStatusCode) {
        text = errorBody
    }

    /**
     * The given Throwable becomes the cause; errorType is always UNKNOWN and code, validations and
     * responseCode stay null.
     */
    constructor(error: Throwable) : super(error) {
        errorType = ErrorType.UNKNOWN
        val body = if (error is HttpException) error.response()?.errorBody()?.string() else null
        baseMessage = if (body != null) {
            try {
                // A body that parses but has no messages leaves baseMessage null, so message
                // returns null.
                Gson().fromJson(body, ResponseModelBase::class.java)?.messages?.firstOrNull()
            } catch (e: JsonParseException) {
                // Unparseable JSON falls back to the cause's localized message under the ERROR
                // status text; other exceptions from reading the body are not caught here.
                BaseResponseMessage(NewResponseStatus.ERROR.text, error.localizedMessage ?: "", null)
            }
        } else {
            BaseResponseMessage(NewResponseStatus.ERROR.text, error.localizedMessage ?: "", null)
        }
    }
}
