package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ValidationError(
    @SerializedName("field") val field: String?,
    @SerializedName("message") val message: String?
) : Serializable {

    /** The message as an error message for the field's error view; null without a message. */
    val baseMessage: BaseResponseMessage?
        get() = message?.let { BaseResponseMessage(it) }
}
