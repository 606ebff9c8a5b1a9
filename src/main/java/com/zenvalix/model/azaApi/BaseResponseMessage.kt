/*
 * Holds one message of a reply, read by Gson. The one-argument constructor and
 * toBaseResponseMessage build error messages locally, with the type set to the text of
 * NewResponseStatus.ERROR.
 */
package com.zenvalix.model.azaApi

import com.zenvalix.model.enums.NewResponseStatus
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaseResponseMessage(
    @SerializedName("type") val type: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("button") val button: String?
) : Serializable {

    /**
     * Has no button. It lets a plain string stand in for a server error message.
     */
    constructor(message: String) : this(NewResponseStatus.ERROR.text, message, null)
}

fun toBaseResponseMessage(message: String, buttonLabel: String?) =
    BaseResponseMessage(NewResponseStatus.ERROR.text, message, buttonLabel)
